/*
 * Tests that the Evnetix component fits a straight line to a series and evaluates or predicts from
 * it, that it loads its functions from a folder or a given extract location, that it refuses bad
 * calls, that main prints its result, and that disposal refuses later calls. Each test builds its
 * own instances, and disposeAll releases every one after each test, so no runtime instance carries
 * over to the next test.
 */
package evnetix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EvnetixTest {
    @Rule
    public TemporaryFolder fTemporaryFolder = new TemporaryFolder();

    /**
     * With the positions 1 to 4, the least-squares line through this series has slope 2.3 and
     * intercept -2, so position 5 gives 9.5 and position 6 gives 11.8, the values the tests
     * expect.
     */
    private static final double[] SERIES = {1, 2, 4, 8};

    @After
    public void disposeAll() {
        Evnetix.disposeAllInstances();
    }

    @Test
    public void evnetixEvaluatesTheLineAtThePositions() throws MWException {
        Evnetix component = new Evnetix();
        // A single position yields a 1-by-1 result, which comes back as a Double.
        assertEquals(9.5, (Double) component.evnetix(1, SERIES, 5.0)[0], 1e-9);
        // Two positions yield a 1-by-2 result, which comes back as double[][] by rows, so it has
        // exactly one row.
        double[][] y = (double[][]) component.evnetix(1, SERIES, new double[]{5, 6})[0];
        assertArrayEquals(new double[]{9.5, 11.8}, y[0], 1e-9);
        assertEquals(1, y.length);

        // These overloads take the outputs as an array or a list, and fill in as many results as
        // that holds.
        Object[] lhs = new Object[1];
        component.evnetix(lhs, new Object[]{SERIES, 5});
        assertEquals(9.5, (Double) lhs[0], 1e-9);
        List lhsList = Arrays.asList(new Object[1]);
        component.evnetix(lhsList, Arrays.asList(SERIES, 5));
        assertEquals(9.5, (Double) lhsList.get(0), 1e-9);
    }

    @Test
    public void newpredictumPredictsTheNextValue() throws MWException {
        Evnetix component = new Evnetix();
        assertEquals(9.5, (Double) component.newpredictum(1, SERIES)[0], 1e-9);
        // The series may also be given as a string of space-separated numbers.
        assertEquals(9.5, (Double) component.newpredictum(1, "1 2 4 8")[0], 1e-9);
        // Asking for zero outputs gives an empty array, not an error.
        assertEquals(0, component.newpredictum(0, SERIES).length);
    }

    @Test
    public void runsTheFunctionsFromAFolder() throws MWException {
        Evnetix component = new Evnetix("src/main/resources/evnetix");
        assertEquals(9.5, (Double) component.newpredictum(1, SERIES)[0], 1e-9);
    }

    @Test
    public void extractsToTheGivenFolderFromTheDefaultSource() throws Exception {
        File folder = fTemporaryFolder.newFolder();
        Evnetix component = new Evnetix(new MWComponentOptions(
                new MWCtfExtractLocation(folder.getPath()), null));
        // The function's file must be extracted into the given folder before it can run there.
        assertEquals(9.5, (Double) component.evnetix(1, SERIES, 5)[0], 1e-9);
        assertTrue(new File(folder, "evnetix.m").isFile());
    }

    @Test
    public void refusesMistakes() throws MWException {
        Evnetix component = new Evnetix();
        assertEquals("Too many input arguments", assertThrows(MWException.class,
                () -> component.evnetix(1, SERIES, 5, 6)).getMessage());
        assertEquals("Too many output arguments", assertThrows(MWException.class,
                () -> component.newpredictum(2, SERIES)).getMessage());
        // An empty string reaches the function itself, and the function's own error message is
        // passed on.
        assertEquals("newpredictum: x holds no values", assertThrows(MWException.class,
                () -> component.newpredictum(1, "")).getMessage());
        // A folder that does not exist is refused when the component is built, not at the first
        // call.
        assertThrows(MWException.class, () -> new Evnetix("no/such/folder"));
    }

    @Test
    public void mainPrintsThePredictedValue() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Evnetix.main(new String[]{"1 2 4 8"});
        } finally {
            // Restored in finally so that later tests still print to the console even if main
            // throws.
            System.setOut(out);
        }
        assertEquals("ans = 9.5000", printed.toString().trim());
    }

    @Test
    public void disposeAllInstancesDisposesEveryInstance() throws MWException {
        Evnetix first = new Evnetix();
        Evnetix second = new Evnetix();
        Evnetix.disposeAllInstances();
        assertThrows(MWException.class, () -> first.newpredictum(1, SERIES));
        assertThrows(MWException.class, () -> second.newpredictum(1, SERIES));
        // After disposing every instance, a newly built instance still works.
        assertEquals(9.5, (Double) new Evnetix().newpredictum(1, SERIES)[0], 1e-9);
    }

    @Test
    public void disposeReleasesOnlyThatInstance() throws MWException {
        Evnetix disposed = new Evnetix();
        Evnetix live = new Evnetix();
        disposed.dispose();
        assertThrows(MWException.class, () -> disposed.newpredictum(1, SERIES));
        assertEquals(9.5, (Double) live.newpredictum(1, SERIES)[0], 1e-9);
    }
}
