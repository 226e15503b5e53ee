// Stand-in for the MATLAB Runtime's Java API, which no registry serves.
package com.mathworks.toolbox.javabuilder;

/**
 * Something that holds a runtime resource until it is disposed.
 */
public interface Disposable {
    /**
     * Releases what this object holds.
     */
    void dispose();
}
