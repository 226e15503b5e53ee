package evnetix;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Java entry point for the MATLAB functions newpredictum and evnetix; each instance owns one MCR
 * and must be disposed to release it.
 */
public class Evnetix extends MWComponentInstance<Evnetix> {
    /**
     * Tracks all instances of Evnetix so they can be disposed explicitly
     * @see #dispose()
     * @see #disposeAllInstances()
     */
    private static final Set<Disposable> sInstances = new HashSet<>();
    
    /**
     * Signature of the MATLAB function newpredictum.
     */
    private static final MWFunctionSignature sNewpredictumSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "newpredictum",
                                /* num inputs = */ 1,
                                /* has varargin = */ false);
    /**
     * Signature of the MATLAB function evnetix.
     */
    private static final MWFunctionSignature sEvnetixSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "evnetix",
                                /* num inputs = */ 2,
                                /* has varargin = */ false);
    
    
    /**
     * Component Instance Lifecycle
     */
    
    /**
     * Constructs a new instance of the Evnetix component.
     * @throws MWException An error has occurred during the function call.
     */
    private Evnetix(MWMCR mcr) throws MWException {
        super(mcr);
        // add this to the set of instances so it can be disposed explicitly or
        // by disposeAllInstances()
        synchronized(Evnetix.class) {
            // Every constructor funnels through here, so each live instance is registered; the
            // class lock guards the shared set against concurrent construction and disposal.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the Evnetix component using the default
     * component options.
     * @throws MWException An error has occurred during the function call.
     */
    public Evnetix() throws MWException {
        this(EvnetixMCRFactory.newInstance());
    }

    /**
     * Uses the same path both as the place the archive was exploded to and as the source to read
     * it from.
     */
    private static MWComponentOptions getPathToComponentOptions(String path) {
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                    new MWCtfDirectorySource(path));
    }

    /**
     * Constructs a new instance of the Evnetix component using the given path to
     * the exploded archive.
     * <p>
     * Use this to customize the location of the exploded archive.
     * @param pathToComponentCTF An absolute or relative path to the exploded archive
     * @throws MWException An error has occurred during the function call.
     */
    public Evnetix(String pathToComponentCTF) throws MWException {
        this(EvnetixMCRFactory.newInstance(getPathToComponentOptions(pathToComponentCTF)));
    }
    
    /**
     * Constructs a new instance of the Evnetix component using the specified
     * component options.
     * @param componentOptions The options to use for the component
     * @throws MWException An error has occurred during the function call.
     */
    public Evnetix(MWComponentOptions componentOptions) throws MWException {
        this(EvnetixMCRFactory.newInstance(componentOptions));
    }
    
    /**
     * Disposes of this instance of Evnetix.
     */
    @Override
    public void dispose() {
        try {
            super.dispose();
        } finally {
            synchronized(Evnetix.class) {
                // Removal sits in finally so the static set drops this instance even if the
                // runtime dispose throws; otherwise disposeAllInstances would dispose it again.
                sInstances.remove(this);
            }
        }
    }
    
    /**
     * Allows the user to manually execute the component functionality
     * without first explicitly constructing an instance.
     * @param args Arguments to main()
     */
    public static void main(String[] args) {
        try {
            MWMCR mcr = EvnetixMCRFactory.newInstance();
            // Runs newpredictum as a program with the command-line strings as its inputs, on a
            // throwaway MCR rather than a registered instance.
            mcr.runMain(sNewpredictumSignature, args);
            // Skipped if runMain throws, so on failure the MCR is left undisposed and only the
            // stack trace is printed.
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    } 
    
    /**
     * Disposes of all currently instantiated instances of Evnetix.
     */
    public static void disposeAllInstances() {
        synchronized(Evnetix.class) {
            // Each dispose here goes through Evnetix.dispose, which also removes from sInstances;
            // the lock is reentrant, so it is not blocked, and the loop iterates a copy of the set.
            for(Disposable d : sInstances.toArray(new Disposable[0])) {
                d.dispose();
            }
            // Clearing afterwards leaves the set empty even if an instance was left in it during
            // the loop.
            sInstances.clear();
        }
    }
    
    /**
     * Component's functions
     */
    
    /**
     * Calls the MATLAB function newpredictum.
     * 
     * @param lhs Array in which to place output. Allocate as many elements as
     * the number of values returned by this function.
     * @param rhs Array containing inputs to function.
     * @throws MWException An error has occurred during the function call.
     */
    public void newpredictum(List lhs, List rhs) throws MWException {
        fMCR.invoke(lhs, rhs, sNewpredictumSignature);
    }
    
    
    /**
     * Calls the MATLAB function newpredictum.
     * 
     * @param lhs Array in which to place output. Allocate as many elements as
     * the number of values returned by this function.
     * @param rhs Array containing inputs to function.
     * @throws MWException An error has occurred during the function call.
     */
    public void newpredictum(Object[] lhs, Object[] rhs) throws MWException {
        // Arrays.asList is a fixed-size view over the array, so outputs written by invoke land
        // directly in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sNewpredictumSignature);
    }
    
    /**
     * Calls the MATLAB function newpredictum.
     * 
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return Array of length nargout containing the function outputs. Outputs
     * are returned in the same order in which they are returned by the
     * MATLAB function.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] newpredictum(int nargout, Object... rhs) throws MWException {
        // The output array length sets how many outputs are requested; with nargout 0 an empty
        // array comes back, and the signature allows at most 1.
        Object[] lhs = new Object[nargout];
        // getRhsCompat adapts the varargs inputs to the signature, which declares one input for
        // newpredictum.
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sNewpredictumSignature),
                    sNewpredictumSignature);
        return lhs;
    }
    
    /**
     * Calls the MATLAB function evnetix.
     * 
     * @param lhs Array in which to place output. Allocate as many elements as
     * the number of values returned by this function.
     * @param rhs Array containing inputs to function.
     * @throws MWException An error has occurred during the function call.
     */
    public void evnetix(List lhs, List rhs) throws MWException {
        fMCR.invoke(lhs, rhs, sEvnetixSignature);
    }
    
    
    /**
     * Calls the MATLAB function evnetix.
     * 
     * @param lhs Array in which to place output. Allocate as many elements as
     * the number of values returned by this function.
     * @param rhs Array containing inputs to function.
     * @throws MWException An error has occurred during the function call.
     */
    public void evnetix(Object[] lhs, Object[] rhs) throws MWException {
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sEvnetixSignature);
    }
    
    /**
     * Calls the MATLAB function evnetix.
     * 
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return Array of length nargout containing the function outputs. Outputs
     * are returned in the same order in which they are returned by the
     * MATLAB function.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] evnetix(int nargout, Object... rhs) throws MWException {
        // Same shape as the newpredictum form, but the signature declares two inputs; for example
        // evnetix(1, a, b) returns a one-element array.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sEvnetixSignature),
                    sEvnetixSignature);
        return lhs;
    }
}
