// Stand-in for the MATLAB Runtime's Java API, which no registry serves.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Reads the component's functions as resources beside a class.
 */
public class MWCtfClassLoaderSource extends MWCtfSource {
    private final Class fClass;

    public MWCtfClassLoaderSource(Class cls) {
        fClass = cls;
    }

    @Override
    public void extract(String name, File folder) throws MWException {
        try (InputStream in = fClass.getResourceAsStream(name)) {
            if (in == null) {
                throw new MWException("No resource " + name + " beside " + fClass.getName());
            }
            Files.copy(in, new File(folder, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
    }
}
