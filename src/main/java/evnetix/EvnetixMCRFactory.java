package evnetix;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Builds the MCR instances that back Evnetix; it holds only static state and cannot be
 * instantiated.
 */
public class EvnetixMCRFactory {
    /**
     * Component's uuid
     */
    private static final String sComponentId = "predictum_B9D52CAD977E204C824483AAC3E7A418";
    
    /**
     * Component name
     */
    private static final String sComponentName = "evnetix";
    
    /** Use the default component options. */
    private static final MWComponentOptions sDefaultComponentOptions = new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(EvnetixMCRFactory.class));
    private EvnetixMCRFactory() {
        // Never called.
    }
 
    /**
     * Creates a new MCR instance.
     * @param componentOptions Options for creating the MCR, including the
     * path to the exploded CTF archive.
     * @exception MWException An error occurred while creating the MCR instance.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions)
                                    throws MWException {
        // A missing CTF source is filled from the defaults on a copy, so the caller's options
        // object is never changed; other settings such as the extract location are kept.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(
                sDefaultComponentOptions.getCtfSource());
        }
        // The component name and id tie this MCR to its archive, and the three-element array is
        // passed through unchanged for MWMCR to use.
        return MWMCR.newInstance(componentOptions, 
                                 EvnetixMCRFactory.class, 
                                 sComponentName, 
                                 sComponentId,
                                 new int[]{8,4,0});
    }
    
    /**
     * Creates a new MCR instance using the default component options, which
     * extract the archive to the cache.
     * @exception MWException An error occurred while creating the MCR instance.
     */
    public static MWMCR newInstance() throws MWException {
        // Defaults extract the archive to the cache and read it through this class's class loader.
        return newInstance(sDefaultComponentOptions);
    }
}
