// Stand-in for the MATLAB Runtime's Java API, which no registry serves.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.util.List;

/**
 * One runtime instance, which runs the component's functions.
 */
public class MWMCR {
    public static MWMCR newInstance(MWComponentOptions options, Class cls, String componentName,
                                    String componentId, int[] version) throws MWException {
        throw new MWException("Not available yet");
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        throw new UnsupportedOperationException();
    }

    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
    }

    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
    }

    public void dispose() {
    }
}
