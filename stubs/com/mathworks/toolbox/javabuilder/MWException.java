// Stand-in for the MATLAB Runtime's Java API, which no registry serves.
package com.mathworks.toolbox.javabuilder;

/**
 * The checked exception of every runtime call.
 */
public class MWException extends Exception {
    public MWException(String message) {
        super(message);
    }
}
