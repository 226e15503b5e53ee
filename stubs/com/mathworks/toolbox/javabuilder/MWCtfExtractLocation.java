// Stand-in for the MATLAB Runtime's Java API, which no registry serves.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The folder that the component's functions are extracted to.
 */
public class MWCtfExtractLocation {
    /**
     * A folder named after the component id under java.io.tmpdir.
     */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path) {
        fPath = path;
    }

    /**
     * @param componentId The id of the component, which names the cache folder.
     * @return The folder to extract to.
     */
    public File getFolder(String componentId) {
        return fPath != null ? new File(fPath)
                             : new File(System.getProperty("java.io.tmpdir"), componentId);
    }
}
