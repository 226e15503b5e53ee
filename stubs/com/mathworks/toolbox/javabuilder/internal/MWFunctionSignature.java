// Stand-in for the MATLAB Runtime's Java API, which no registry serves.
package com.mathworks.toolbox.javabuilder.internal;

/**
 * The name and the numbers of inputs and outputs of one of the component's functions.
 */
public class MWFunctionSignature {
    final int fMaxOutputs;
    final boolean fHasVarargout;
    final String fName;
    final int fNumInputs;
    final boolean fHasVarargin;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int numInputs,
                               boolean hasVarargin) {
        fMaxOutputs = maxOutputs;
        fHasVarargout = hasVarargout;
        fName = name;
        fNumInputs = numInputs;
        fHasVarargin = hasVarargin;
    }
}
