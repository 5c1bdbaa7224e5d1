/*
 * Checks Dataset_double and Dataset_int against small text files written to a JUnit temporary
 * folder, covering labelled files, unlabelled files and an unknown mode. warningsOf captures
 * standard error so that the warning text can be checked.
 */
package ALI;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatasetTest {
    @TempDir
    Path folder;

    /** What the action prints on standard error, where the library's warnings go. */
    static String warningsOf(Runnable action) {
        // The old stream is restored in finally, so an exception in the action cannot leave later
        // output redirected into the buffer.
        PrintStream _err = System.err;
        ByteArrayOutputStream _buffer = new ByteArrayOutputStream();
        // Auto-flush makes each println land in the buffer at once.
        System.setErr(new PrintStream(_buffer, true));
        try {
            action.run();
        } finally {
            System.setErr(_err);
        }
        return _buffer.toString();
    }

    String write(String name, String text) throws IOException {
        return Files.writeString(folder.resolve(name), text).toString();
    }

    @Test
    void loadsSupervisedFilesWithTheLabelInTheLastColumn() throws IOException {
        // The file mixes commas, a tab, spaces, a blank line and a leading space, and the mode is
        // capitalised. The last column becomes the label, and k comes out as 2 for labels 0, 1, 1
        // and as 3 for labels 0, 2, 1 below.
        Dataset_double _double = new Dataset_double(write("d.txt", "1.5,2\t0\n\n3 4.5 1\n 0.5, 1, 1\n"), "Supervised");
        assertEquals(3, _double.n);
        assertEquals(2, _double.dimensi);
        assertArrayEquals(new double[][]{{1.5, 2}, {3, 4.5}, {0.5, 1}}, _double.data);
        assertArrayEquals(new int[]{0, 1, 1}, _double.label);
        assertEquals(2, _double.k);

        Dataset_int _int = new Dataset_int(write("i.txt", "1,2,3,0\n4,5,6,2\n7,8,9,1\n"), "supervised");
        assertEquals(3, _int.n);
        assertEquals(3, _int.dimensi);
        assertArrayEquals(new int[][]{{1, 2, 3}, {4, 5, 6}, {7, 8, 9}}, _int.data);
        assertArrayEquals(new int[]{0, 2, 1}, _int.label);
        assertEquals(3, _int.k);
    }

    @Test
    void loadsUnsupervisedFilesWithEveryColumnAsData() throws IOException {
        String _file = write("u.txt", "1,2,3\n4,5,6\n");
        Dataset_double _double = new Dataset_double(_file, "unsupervised");
        assertArrayEquals(new double[][]{{1, 2, 3}, {4, 5, 6}}, _double.data);
        assertEquals(3, _double.dimensi);
        assertNull(_double.label);

        Dataset_int[] _int = new Dataset_int[1];
        // A one-element array lets the lambda hand back the object; an unknown mode warns and then
        // loads every column as data, as unsupervised does.
        String _warning = warningsOf(() -> _int[0] = new Dataset_int(_file, "labelled"));
        assertTrue(_warning.contains("Mode is only supervised or unsupervised"));
        assertArrayEquals(new int[][]{{1, 2, 3}, {4, 5, 6}}, _int[0].data);
        assertEquals(2, _int[0].n);
        assertEquals(3, _int[0].dimensi);
        assertNull(_int[0].label);
    }
}
