// Stand-in for the MATLAB Runtime's Java API, which no registry serves.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Reads the component's functions from a folder.
 */
public class MWCtfDirectorySource extends MWCtfSource {
    private final File fFolder;

    public MWCtfDirectorySource(String path) {
        fFolder = new File(path);
    }

    @Override
    public void check() throws MWException {
        if (!fFolder.isDirectory()) {
            throw new MWException("No such folder: " + fFolder);
        }
    }

    @Override
    public void extract(String name, File folder) throws MWException {
        try {
            if (!Files.isSameFile(fFolder.toPath(), folder.toPath())) {
                Files.copy(new File(fFolder, name).toPath(), new File(folder, name).toPath(),
                           StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
    }
}
