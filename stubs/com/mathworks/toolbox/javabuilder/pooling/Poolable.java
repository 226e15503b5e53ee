// Stand-in for the MATLAB Runtime's Java API, which no registry serves.
package com.mathworks.toolbox.javabuilder.pooling;

/**
 * Marks a remote interface whose instances the host's remoting may pool.
 */
public interface Poolable {
}
