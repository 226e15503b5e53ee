// Stand-in for the MATLAB Runtime's Java API, which no registry serves.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * Where the component's function files are read from.
 */
public abstract class MWCtfSource {
    /**
     * Refuses a source that cannot be read from.
     * @throws MWException The source does not exist.
     */
    public void check() throws MWException {
    }

    /**
     * Copies the file of the given name into the folder, unless it already stands there.
     * @throws MWException The file cannot be read or written.
     */
    public abstract void extract(String name, File folder) throws MWException;
}
