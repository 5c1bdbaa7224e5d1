/*
 * Checks ImageSearchLib both on image files in a temporary folder and on pixel arrays. It covers
 * saving and reading back, gray, black-and-white and quantized conversions, a 125-bin colour
 * histogram and the ranking done by SimilarityMeasurement. It also checks that an unreadable
 * source, an unknown image format, an unknown metric and vectors of different widths each give a
 * warning and no output, using warningsOf from DatasetTest to capture them.
 */
package ALI;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageSearchLibTest {
    @TempDir
    Path folder;

    ImageSearchLib search = new ImageSearchLib();
    /**
     * Two by two pixels, each a red, green and blue triple.
     */
    int[][][] pixels = {{{255, 0, 0}, {0, 128, 255}}, {{10, 20, 30}, {200, 200, 200}}};

    String file(String name) {
        return folder.resolve(name).toString();
    }

    @Test
    void savedImagesReadBackAndConvertAsFiles() {
        search.saveImage(pixels, file("rgb.png"), "png");
        // PNG is lossless, so the pixels come back unchanged.
        assertArrayEquals(pixels, search.getRGB(file("rgb.png")));

        search.RGB_to_Gray_Image(file("rgb.png"), file("gray.png"), "png");
        int[][][] _gray = search.getRGB(file("gray.png"));
        // Gray is the rounded mean of the three channels: (0 + 128 + 255) / 3 is 127.67, giving
        // 128, and (10 + 20 + 30) / 3 gives 20.
        assertArrayEquals(new int[][][]{{{85, 85, 85}, {128, 128, 128}}, {{20, 20, 20}, {200, 200, 200}}}, _gray);

        int[][][] _bw = {{{0, 0, 0}, {255, 255, 255}}, {{0, 0, 0}, {255, 255, 255}}};
        // At threshold 0.5 the pixels whose gray is 85 or 20 go black and those at 128 or 200 go
        // white, whether the source is the colour file or the gray one.
        search.RGB_to_BW_Image(file("rgb.png"), file("bw.png"), "png", 0.5);
        assertArrayEquals(_bw, search.getRGB(file("bw.png")));
        search.Gray_to_BW_Image(file("gray.png"), file("graybw.png"), "png", 0.5);
        assertArrayEquals(_bw, search.getRGB(file("graybw.png")));
    }

    @Test
    void anUnreadableSourceOrUnknownFormatWarnsAndWritesNothing() throws Exception {
        // A file with an image name but text inside.
        java.nio.file.Files.writeString(folder.resolve("text.png"), "not an image");
        for (String _source : new String[]{file("missing.png"), file("text.png")}) {
            int[][][][] _read = new int[1][][][];
            // A missing file and a non-image file both warn and give null.
            assertTrue(DatasetTest.warningsOf(() -> _read[0] = search.getRGB(_source)).startsWith("Warning"));
            assertNull(_read[0]);
            // Every conversion warns on the same bad source instead of throwing.
            assertTrue(DatasetTest.warningsOf(() -> {
                search.RGB_to_CVQ_Image(_source, file("out.png"), "png");
                search.RGB_to_Gray_Image(_source, file("out.png"), "png");
                search.RGB_to_BW_Image(_source, file("out.png"), "png", 0.5);
                search.Gray_to_BW_Image(_source, file("out.png"), "png", 0.5);
            }).startsWith("Warning"));
        }
        search.saveImage(pixels, file("rgb.png"), "png");
        // The source is valid now, so only the unknown format name "pgn" can make the save fail.
        assertTrue(DatasetTest.warningsOf(() -> search.RGB_to_Gray_Image(file("rgb.png"), file("gray.pgn"), "pgn")).contains("Error saving file!"));
        // None of the failed conversions may leave an output file behind.
        assertFalse(folder.resolve("out.png").toFile().exists() || folder.resolve("gray.pgn").toFile().exists());
    }

    @Test
    void quantizesAnImageFileToFiveLevelsAChannel() {
        // One row of 256 gray pixels running from 0 to 255, so each channel passes through every
        // value.
        int[][][] _ramp = new int[1][256][];
        for (int _x = 0; _x < 256; _x++) {
            _ramp[0][_x] = new int[]{_x, _x, _x};
        }
        search.saveImage(_ramp, file("ramp.png"), "png");
        search.RGB_to_CVQ_Image(file("ramp.png"), file("cvq.png"), "png");
        int[][][] _quantized = search.getRGB(file("cvq.png"));
        for (int _channel = 0; _channel < 3; _channel++) {
            Set<Integer> _levels = new TreeSet<>();
            for (int[] _pixel : _quantized[0]) {
                _levels.add(_pixel[_channel]);
            }
            // Each channel keeps exactly five levels that reach both 0 and 255, and the brightest
            // pixel stays white.
            assertEquals(5, _levels.size(), _levels.toString());
            assertTrue(_levels.contains(0) && _levels.contains(255), _levels.toString());
        }
        assertArrayEquals(new int[]{255, 255, 255}, _quantized[0][255]);
    }

    @Test
    void colourFeaturesCountEachPixelInItsBin() {
        double[] _features = search.ColorFeatureExtraction(pixels);
        // 5 levels a channel give 5 × 5 × 5 = 125 bins.
        assertEquals(125, _features.length);
        // Levels (4,0,0), (0,2,4), (0,0,0) and (3,3,3) give the bins r*25 + g*5 + b.
        for (int _bin : new int[]{100, 14, 0, 93}) {
            assertEquals(0.25, _features[_bin]);
        }
        // Each of the four pixels adds a quarter, so the histogram sums to 1.
        assertEquals(1.0, new VectorLib().getSum(_features), 1e-12);
    }

    @Test
    void convertsPixelArrays() {
        // The channel values 10, 20 and 30 quantize to 0 and 200 quantizes to 192, while 0, 128
        // and 255 stay as they are.
        assertArrayEquals(new int[][][]{{{255, 0, 0}, {0, 128, 255}}, {{0, 0, 0}, {192, 192, 192}}}, search.RGB_to_CVQ_Color(pixels));
        int[][] _gray = search.RGB_to_Gray_Color(pixels);
        assertArrayEquals(new int[][]{{85, 128}, {20, 200}}, _gray);
        int[][] _bw = {{0, 1}, {0, 1}};
        assertArrayEquals(_bw, search.RGB_to_BW_Color(pixels));
        // Raising the threshold to 0.9 turns even the pixel with gray 200 black.
        assertArrayEquals(new int[][]{{0, 0}, {0, 0}}, search.RGB_to_BW_Color(pixels, 0.9));
        assertArrayEquals(_bw, search.Gray_to_BW_Color(_gray, 0.5));
        assertArrayEquals(_bw, search.Gray_to_BW_Color(_gray, 3));

        // Flattening gives one row of three channels for each pixel; row 1 is the second pixel of
        // the first image row, and Data_to_Image with 2 and 2 rebuilds the original.
        int[][] _rows = search.Image_to_Data(pixels);
        assertArrayEquals(new int[]{0, 128, 255}, _rows[1]);
        assertArrayEquals(pixels, search.Data_to_Image(_rows, 2, 2));
        // The gray overload flattens to one value for each pixel, in the same order.
        assertArrayEquals(new int[]{85, 128, 20, 200}, search.Image_to_Data(_gray));
        assertArrayEquals(_gray, search.Data_to_Image(search.Image_to_Data(_gray), 2, 2));
    }

    @Test
    void similarityRanksTheDatasetForEachMetric() {
        int[] _query = {1, 0};
        int[][] _data = {{3, 3}, {1, 0}, {0, 2}};
        double[] _dquery = {1, 0};
        double[][] _ddata = {{3, 3}, {1, 0}, {0, 2}};
        // inner: 3, 1, 0; cosine: 0.707, 1, 0 (both largest first); euclidean: 3.606, 0, 2.236 (smallest first)
        String[] _metrics = {"inner", "cosine", "euclidean"};
        // Row 1 of each result holds dataset positions and row 0 the scores in that order: largest
        // first for inner and cosine, smallest first for euclidean.
        double[][] _order = {{0, 1, 2}, {1, 0, 2}, {1, 2, 0}};
        double[][] _best = {{3, 1, 0}, {1, Math.sqrt(0.5), 0}, {0, Math.sqrt(5), Math.sqrt(13)}};
        for (int _ii = 0; _ii < 3; _ii++) {
            // Query and dataset are passed in both argument orders and as int and double arrays,
            // and all four calls must agree.
            for (double[][] _ranking : new double[][][]{
                    search.SimilarityMeasurement(_metrics[_ii], _query, _data),
                    search.SimilarityMeasurement(_metrics[_ii], _data, _query),
                    search.SimilarityMeasurement(_metrics[_ii], _dquery, _ddata),
                    search.SimilarityMeasurement(_metrics[_ii], _ddata, _dquery)}) {
                assertArrayEquals(_best[_ii], _ranking[0], 1e-9, _metrics[_ii]);
                assertArrayEquals(_order[_ii], _ranking[1], _metrics[_ii]);
            }
        }
    }

    @Test
    void anUnknownMetricOrWidthWarnsAndGivesZeros() {
        double[][][] _ranking = new double[2][][];
        // An unknown metric warns and returns zeros.
        assertTrue(DatasetTest.warningsOf(() -> _ranking[0] = search.SimilarityMeasurement("manhattan", new int[]{1, 0}, new int[][]{{3, 3}, {1, 0}})).contains("Unknown distance metric"));
        // A query of width 3 against rows of width 2 warns as well.
        assertTrue(DatasetTest.warningsOf(() -> _ranking[1] = search.SimilarityMeasurement("inner", new double[]{1, 0, 0}, new double[][]{{3, 3}, {1, 0}})).contains("must be same"));
        for (double[][] _result : _ranking) {
            // Both failures give zeros in the usual shape: two rows, with one column for each
            // dataset row.
            assertArrayEquals(new double[2][2], _result);
        }
    }
}
