// Stand-in for the MATLAB Runtime's Java API, which no registry serves: it runs the component's
// functions with GNU Octave (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfSource;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * One runtime instance: it extracts each of the component's functions from the component's
 * source into its extract folder, and runs it there with octave-cli.
 */
public class MWMCR {
    private final MWCtfSource fSource;
    private final File fFolder;
    private boolean fDisposed;

    private MWMCR(MWCtfSource source, File folder) {
        fSource = source;
        fFolder = folder;
    }

    /**
     * Creates a runtime instance that reads the functions from the options' source and extracts
     * them to the options' extract location.
     * @throws MWException The source does not exist, or the folder cannot be made.
     */
    public static MWMCR newInstance(MWComponentOptions options, Class cls, String componentName,
                                    String componentId, int[] version) throws MWException {
        options.getCtfSource().check();
        File folder = options.getExtractLocation().getFolder(componentId);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new MWException("Cannot make the folder " + folder);
        }
        return new MWMCR(options.getCtfSource(), folder);
    }

    /**
     * @return The inputs as the list that invoke takes; a null array as no inputs.
     */
    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return rhs == null ? new ArrayList() : Arrays.asList(rhs);
    }

    /**
     * Runs the function on the inputs rhs and sets its outputs into lhs, as many as lhs holds:
     * a 1-by-1 result as a Double, any other as double[][] by rows.
     * @throws MWException Too many inputs or outputs, or the function failed.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
        checkInputs(rhs.size(), signature);
        if (lhs.size() > signature.fMaxOutputs && !signature.fHasVarargout) {
            throw new MWException("Too many output arguments");
        }
        // Outputs are set as a Double or a double[][] here, while the MATLAB Runtime gives MWArray
        // objects such as MWNumericArray.
        int n = lhs.size();
        String[] lines = run(signature.fName, "o = cell(1, " + n + "); [o{:}] = "
                + call(signature.fName, rhs) + "; for k = 1:" + n + ", v = double(o{k}); "
                + "printf('\\n%d %d', rows(v), columns(v)); printf(' %.17g', v.'); end").split("\n");
        for (int i = 0; i < n; i++) {
            lhs.set(i, value(lines[lines.length - n + i].trim().split(" +")));
        }
    }

    /**
     * Runs the function on the strings args, asking for no output, and prints what Octave
     * displays of its value.
     * @throws MWException Too many inputs, or the function failed.
     */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        checkInputs(args.length, signature);
        System.out.print(run(signature.fName, call(signature.fName, Arrays.asList(args))));
    }

    /**
     * Releases this instance: later calls are refused.
     */
    public void dispose() {
        // This only sets a flag and frees nothing, whereas the MATLAB Runtime releases the
        // instance.
        fDisposed = true;
    }

    private static void checkInputs(int count, MWFunctionSignature signature) throws MWException {
        if (count > signature.fNumInputs && !signature.fHasVarargin) {
            throw new MWException("Too many input arguments");
        }
    }

    /**
     * Extracts the function's file and runs the code with octave-cli in the extract folder.
     * @return What Octave printed on standard output.
     * @throws MWException This instance is disposed, or Octave failed, with its error message.
     */
    private String run(String function, String code) throws MWException {
        if (fDisposed) {
            throw new MWException("The runtime instance is disposed");
        }
        fSource.extract(function + ".m", fFolder);
        try {
            File errors = File.createTempFile("octave", ".err");
            try {
                Process octave = new ProcessBuilder("octave-cli", "--norc", "--quiet", "--eval", code)
                        .directory(fFolder).redirectError(errors).start();
                String out = new String(octave.getInputStream().readAllBytes());
                // Octave prints a line on stderr even when it succeeds: judge by the exit code.
                if (octave.waitFor() != 0) {
                    throw new MWException(Files.readAllLines(errors.toPath()).stream()
                            .filter(line -> line.startsWith("error: ")).findFirst()
                            .orElse("error: octave-cli failed").substring(7));
                }
                return out;
            } finally {
                errors.delete();
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    /**
     * @return The Octave call of the function on the inputs.
     */
    private static String call(String function, List rhs) throws MWException {
        List<String> inputs = new ArrayList<>();
        for (Object input : rhs) {
            if (input instanceof Number) {
                inputs.add(literal(((Number) input).doubleValue()));
            } else if (input instanceof String) {
                inputs.add("'" + ((String) input).replace("'", "''") + "'");
            } else if (input instanceof double[]) {
                inputs.add("[" + row((double[]) input) + "]");
            } else if (input instanceof double[][]) {
                inputs.add(Arrays.stream((double[][]) input).map(MWMCR::row)
                        .collect(Collectors.joining("; ", "[", "]")));
            } else {
                // Only numbers, strings and double arrays are taken here; the MATLAB Runtime also
                // converts MWArray and other Java types.
                throw new MWException("Unsupported input: " + input);
            }
        }
        return function + "(" + String.join(", ", inputs) + ")";
    }

    private static String row(double[] values) {
        return Arrays.stream(values).mapToObj(MWMCR::literal).collect(Collectors.joining(", "));
    }

    private static String literal(double value) {
        return Double.toString(value).replace("Infinity", "Inf");
    }

    /**
     * @param tokens The rows, the columns, then the values by rows, as Octave printed them.
     */
    private static Object value(String[] tokens) {
        int rows = Integer.parseInt(tokens[0]);
        int columns = Integer.parseInt(tokens[1]);
        if (rows == 1 && columns == 1) {
            return number(tokens[2]);
        }
        double[][] value = new double[rows][columns];
        for (int i = 0; i < rows * columns; i++) {
            value[i / columns][i % columns] = number(tokens[2 + i]);
        }
        return value;
    }

    private static double number(String token) {
        return Double.parseDouble(token.replace("Inf", "Infinity"));
    }
}
