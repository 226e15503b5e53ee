package evnetix;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface EvnetixRemote extends Poolable {
    
    /**
     * Calls the MATLAB function newpredictum.
     * 
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return Array of length nargout containing the function outputs. Outputs
     * are returned in the same order in which they are returned by the MATLAB
     * function.
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] newpredictum(int nargout, Object... rhs) throws RemoteException;
    
    /**
     * Calls the MATLAB function evnetix.
     * 
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     * @return Array of length nargout containing the function outputs. Outputs
     * are returned in the same order in which they are returned by the MATLAB
     * function.
     * @throws RemoteException An error has occurred during the function call.
     */
    public Object[] evnetix(int nargout, Object... rhs) throws RemoteException;
    
    /**
     * Disposes of this instance.
     * @throws RemoteException An error has occurred during the function call.
     */
    public void dispose() throws RemoteException;
}
