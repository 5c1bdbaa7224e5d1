package ALI;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Turns image files into pixel arrays, quantized, gray or black-and-white images, flat data rows
 * and ranked similarity scores. Pixel arrays are always indexed [y][x][channel], with channel 0 =
 * R, 1 = G, 2 = B.
 */
public class ImageSearchLib {
    VectorLib _vlib = new VectorLib();
    /**
     * Get 3 Color_Channels to Array.
     *
     * @param filename
     * @return pixel_rgb_color, or null when the file can't be read
     */
    public int[][][] getRGB(String filename) {
        BufferedImage _img = null;

        try {
            // ImageIO.read returns null when no registered reader accepts the file. The size calls
            // below need a decoded image, so both failures warn and give null.
            _img = ImageIO.read(new File(filename));
        } catch (IOException e) {
            _vlib.warning(e.getMessage());
            return null;
        }
        if (_img == null) {
            _vlib.warning("Unsupported image file!");
            return null;
        }
        int height = _img.getHeight();
        int width = _img.getWidth();
        // The array is height first, so callers index it [y][x] rather than [x][y].
        int[][][] _pixel_rgb_color = new int[height][width][3];
        int x, y, _rr, _gg, _bb;
        int rgb;

        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                rgb = _img.getRGB(x, y);
                // Bits 16-23 hold red, 8-15 green and 0-7 blue. Masking with 0xFF drops the alpha
                // byte.
                _rr = (rgb >> 16) & 0xFF;
                _gg = (rgb >> 8) & 0xFF;
                _bb = rgb & 0xFF;
                _pixel_rgb_color[y][x][0] = _rr;
                _pixel_rgb_color[y][x][1] = _gg;
                _pixel_rgb_color[y][x][2] = _bb;
            }
        }
        return _pixel_rgb_color;
    }

    /**
     * Do 3 Color_Channels Feature Extraction. It'll create 5*5*5 = 125 features
     *
     * @param pixel_rgb_color
     * @return cvq
     */
    public double[] ColorFeatureExtraction(int[][][] pixel_rgb_color) {
        int height = pixel_rgb_color.length;
        // Width comes from row 0, so an image with zero rows throws here.
        int width = pixel_rgb_color[0].length;
        // 5 levels per channel gives 5 * 5 * 5 = 125 bins. The largest index is 4*25 + 4*5 + 4 =
        // 124, so the array holds exactly 125 entries.
        double[] _cvq = _vlib.initArray(125, 0.0);
        int _n_pixel = height * width;
        int x, y, _rr, _gg, _bb, binIndex;

        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                _rr = pixel_rgb_color[y][x][0];
                _gg = pixel_rgb_color[y][x][1];
                _bb = pixel_rgb_color[y][x][2];
                //Quantify each color into 5 levels (0..4)
                _rr = Math.round((float) _rr / 64);
                _gg = Math.round((float) _gg / 64);
                _bb = Math.round((float) _bb / 64);
                // Convert color code to Array index.
                binIndex = _rr * 25 + _gg * 5 + _bb;
                _cvq[binIndex] = _cvq[binIndex] + 1.0;
            }
        }

        // Each count becomes a share of the total pixels, so the 125 values add up to 1. This lets
        // images of different sizes be compared.
        for (int i = 0; i < 125; i++) {
            _cvq[i] = _cvq[i] / _n_pixel;
        }
        return _cvq;
    }

    /**
     * Quantize an RGB image file using 125 bins.
     *
     * @param srcfile
     * @param destfile
     * @param imagetype
     */
    public void RGB_to_CVQ_Image(String srcfile, String destfile, String imagetype) {
        RGB_to_CVQ_Image(srcfile, destfile, imagetype, 125);
    }

    /**
     * Quantize an RGB image file; each channel gets round(cbrt(bins)) levels.
     *
     * @param srcfile
     * @param destfile
     * @param imagetype
     * @param bins
     */
    public void RGB_to_CVQ_Image(String srcfile, String destfile, String imagetype, int bins) {
        BufferedImage _img = null;

        try {
            _img = ImageIO.read(new File(srcfile));
        } catch (IOException e) {
            _vlib.warning(e.getMessage());
            return;
        }
        if (_img == null) {
            _vlib.warning("Unsupported image file!");
            return;
        }
        int height = _img.getHeight();
        int width = _img.getWidth();
        // The bins are shared by the three channels: the default of 125 bins gives cbrt(125) = 5
        // levels per channel. There must be at least 2 levels after rounding, because one level
        // would make levelStep divide by zero.
        int levelCount = (int) Math.round(Math.cbrt(bins));
        // For 5 levels, levelStep = 255 / 4 = 63.75.
        float levelStep = 255.0f / (levelCount - 1);
        int[] levelValues = new int[levelCount];
        levelValues[0] = 0;

        for (int i = 1; i < levelCount; i++) {
            // Level i is i steps, rounded, so for 5 levels the values run 0, 64, 128, 191, 255.
            levelValues[i] = Math.round(i * levelStep);
        }
        int x, y, rgb, _rr, _gg, _bb;

        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                rgb = _img.getRGB(x, y);
                _rr = (rgb >> 16) & 0xFF;
                _gg = (rgb >> 8) & 0xFF;
                _bb = rgb & 0xFF;
                //Quantify each color Chanel into levels
                _rr = Math.round(_rr / levelStep);
                _gg = Math.round(_gg / levelStep);
                _bb = Math.round(_bb / levelStep);
                // Map level indices back to color values.
                Color _clc = new Color(levelValues[_rr], levelValues[_gg], levelValues[_bb]);
                rgb = _clc.getRGB();
                _img.setRGB(x, y, rgb);
            }
        }
        File _outputfile = new File(destfile);
        try {
            if (!ImageIO.write(_img, imagetype, _outputfile)) {
                _vlib.warning("Error saving file!");
            }
        } catch (Exception e) {
            _vlib.warning("Error saving file!");
        }
    }

    /**
     * Convert RGB images to Gray Scale images using (R+G+B)/3.
     *
     * @param srcfile
     * @param destfile
     * @param imagetype
     */
    public void RGB_to_Gray_Image(String srcfile, String destfile, String imagetype) {
        BufferedImage _img = null;

        try {
            _img = ImageIO.read(new File(srcfile));
        } catch (IOException e) {
            _vlib.warning(e.getMessage());
            return;
        }
        if (_img == null) {
            _vlib.warning("Unsupported image file!");
            return;
        }
        int height = _img.getHeight();
        int width = _img.getWidth();
        int x, y;
        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                int rgb = _img.getRGB(x, y);
                int _rr = (rgb >> 16) & 0xFF;
                int _gg = (rgb >> 8) & 0xFF;
                int _bb = rgb & 0xFF;

                //Get Gray Color Scale
                int gray = Math.round((_rr + _gg + _bb) / 3.0f);

                Color _clc = new Color(gray, gray, gray);
                rgb = _clc.getRGB();
                _img.setRGB(x, y, rgb);
            }
        }
        File _outputfile = new File(destfile);
        try {
            if (!ImageIO.write(_img, imagetype, _outputfile)) {
                _vlib.warning("Error saving file!");
            }
        } catch (Exception e) {
            _vlib.warning("Error saving file!");
        }
    }

    /**
     * Convert RGB images to Black and White images.
     *
     * @param srcfile
     * @param destfile
     * @param imagetype
     * @param threshold
     */
    public void RGB_to_BW_Image(String srcfile, String destfile, String imagetype, double threshold) {
        BufferedImage _img = null;
        try {
            _img = ImageIO.read(new File(srcfile));
        } catch (IOException e) {
            _vlib.warning(e.getMessage());
            return;
        }
        if (_img == null) {
            _vlib.warning("Unsupported image file!");
            return;
        }
        int height = _img.getHeight();
        int width = _img.getWidth();
        // The threshold is a fraction of 256. For example, 0.5 gives 128: gray 127 becomes black
        // and gray 128 becomes white. A threshold of 0 makes every pixel white, and 1 or more
        // makes every pixel black.
        int thresholdValue = (int) Math.round(256.0 * threshold);
        int x, y, rgb, _rr, _gg, _bb;

        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                rgb = _img.getRGB(x, y);
                _rr = (rgb >> 16) & 0xFF;
                _gg = (rgb >> 8) & 0xFF;
                _bb = rgb & 0xFF;
                //Get Gray Color Scale
                int gray = Math.round((_rr + _gg + _bb) / 3.0f);

                // Convert Gray to BW
                int bwValue;
                if(gray < thresholdValue) {
                    bwValue = 0;
                } else {
                    bwValue = 255;
                }

                Color _clc = new Color(bwValue, bwValue, bwValue);
                rgb = _clc.getRGB();
                _img.setRGB(x, y, rgb);
            }
        }
        File outputfile = new File(destfile);
        try {
            if (!ImageIO.write(_img, imagetype, outputfile)) {
                _vlib.warning("Error saving file!");
            }
        } catch (Exception e) {
            _vlib.warning("Error saving file!");
        }
    }

    /**
     * Convert Gray images to Black and White images
     *
     * @param srcfile
     * @param destfile
     * @param imagetype
     * @param threshold
     */
    public void Gray_to_BW_Image(String srcfile, String destfile, String imagetype, double threshold) {
        BufferedImage _img = null;
        try {
            _img = ImageIO.read(new File(srcfile));
        } catch (IOException e) {
            _vlib.warning(e.getMessage());
            return;
        }
        if (_img == null) {
            _vlib.warning("Unsupported image file!");
            return;
        }
        int height = _img.getHeight();
        int width = _img.getWidth();
        // The gray value is still averaged from all three channels, so this also accepts color
        // input.
        int thresholdValue = (int) Math.round(256.0 * threshold);
        int x, y, rgb, _rr, _gg, _bb;

        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                rgb = _img.getRGB(x, y);
                _rr = (rgb >> 16) & 0xFF;
                _gg = (rgb >> 8) & 0xFF;
                _bb = rgb & 0xFF;
                //Get Gray Color Scale
                int gray = Math.round((_rr + _gg + _bb) / 3.0f);

                // Convert Gray to BW
                int bwValue;
                if(gray < thresholdValue) {
                    bwValue = 0;
                } else {
                    bwValue = 255;
                }
                Color clc = new Color(bwValue, bwValue, bwValue);
                rgb = clc.getRGB();
                _img.setRGB(x, y, rgb);
            }
        }
        File _outputfile = new File(destfile);
        try {
            if (!ImageIO.write(_img, imagetype, _outputfile)) {
                _vlib.warning("Error saving file!");
            }
        } catch (Exception e) {
            _vlib.warning("Error saving file!");
        }
    }

    /**
     * Quantize RGB images to (CVQ-Colro Vector Quatization) 125 Colors (Standard 5 levels for each color channel) as Color Palette
     *
     * @param pixel_rgb_color
     * @return
     */
    public int[][][] RGB_to_CVQ_Color(int[][][] pixel_rgb_color) {
        int height = pixel_rgb_color.length;
        int width = pixel_rgb_color[0].length;
        // There are 5 levels, but only the last step is 63 wide (192 to 255), so pure white stays
        // 255.
        int[] levelValues = {0, 64, 128, 192, 255};
        int[][][] _cvq_color = new int[height][width][3];

        int x, y, _rr, _gg, _bb;
        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                _rr = pixel_rgb_color[y][x][0];
                _gg = pixel_rgb_color[y][x][1];
                _bb = pixel_rgb_color[y][x][2];

                //Quantify each color into 5 levels (0..4)
                _rr = Math.round((float) _rr / 64);
                _gg = Math.round((float) _gg / 64);
                _bb = Math.round((float) _bb / 64);

                _cvq_color[y][x][0] = levelValues[_rr];
                _cvq_color[y][x][1] = levelValues[_gg];
                _cvq_color[y][x][2] = levelValues[_bb];
            }
        }
        return _cvq_color;
    }

    /**
     * Convert RGB images to Gray Image
     *
     * @param pixel_rgb_color
     * @return
     */
    public int[][] RGB_to_Gray_Color(int[][][] pixel_rgb_color) {
        int height = pixel_rgb_color.length;
        int width = pixel_rgb_color[0].length;
        int[][] gray_color = new int[height][width];
        int _rr, _bb, _gg, x, y;
        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                _rr = pixel_rgb_color[y][x][0];
                _gg = pixel_rgb_color[y][x][1];
                _bb = pixel_rgb_color[y][x][2];
                gray_color[y][x] = Math.round((_rr + _gg + _bb) / 3.0f);
            }
        }
        return gray_color;
    }

    /**
     * Convert RGB images to Black and White values (0 or 1).
     *
     * @param pixel_rgb_color
     * @param threshold
     * @return bw_color
     */
    public int[][] RGB_to_BW_Color(int[][][] pixel_rgb_color, double threshold) {
        int height = pixel_rgb_color.length;
        int width = pixel_rgb_color[0].length;
        int[][] bw_color = new int[height][width];
        int _rr, _bb, _gg, x, y;
        // Same scaling as RGB_to_BW_Image, but the result is 0/1 instead of 0/255.
        int th = (int) Math.round(256.0 * threshold);
        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                _rr = pixel_rgb_color[y][x][0];
                _gg = pixel_rgb_color[y][x][1];
                _bb = pixel_rgb_color[y][x][2];
                int gray = Math.round((_rr + _gg + _bb) / 3.0f);
                if(gray < th) {
                    bw_color[y][x] = 0;
                } else {
                    bw_color[y][x] = 1;
                }
            }
        }
        return bw_color;
    }

    /**
     * Convert RGB images to Black and White values using a threshold of 0.5.
     *
     * @param pixel_rgb_color
     * @return
     */
    public int[][] RGB_to_BW_Color(int[][][] pixel_rgb_color) {
        return RGB_to_BW_Color(pixel_rgb_color, 0.5);
    }

    /**
     * Convert Gray images to Black and White images
     *
     * @param pixel_gray_color
     * @param threshold
     * @return bwColor
     */
    public int[][] Gray_to_BW_Color(int[][] pixel_gray_color, double threshold) {
        int height = pixel_gray_color.length;
        int width = pixel_gray_color[0].length;
        int[][] bwColor = new int[height][width];
        int gray, th, x, y;

        // A 0.5 threshold gives 128. Gray values below it map to 0, and the rest map to 1.
        th = (int) Math.round(256.0 * threshold);
        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                gray = pixel_gray_color[y][x];
                if(gray < th) {
                    bwColor[y][x] = 0;
                } else {
                    bwColor[y][x] = 1;
                }
            }
        }
        return bwColor;
    }

    /**
     * Convert Gray images to Black and White images. It is used a threshold of 0.5 if we are using a BW threshold of gray color
     *
     * @param pixel_gray_color
     * @param threshold
     * @return
     */
    public int[][] Gray_to_BW_Color(int[][] pixel_gray_color, int threshold) {
        // The int argument is not read. This overload always applies 0.5.
        return Gray_to_BW_Color(pixel_gray_color, 0.5);
    }

    /**
     * Save RGB pixel values to an image file.
     *
     * @param pixel_color
     * @param destfile
     * @param imagetype
     */
    public void saveImage(int[][][] pixel_color, String destfile, String imagetype) {
        int height = pixel_color.length;
        // The width is taken from row 0, so every row must be at least that long. An empty outer
        // array throws here.
        int width = pixel_color[0].length;
        // TYPE_INT_RGB has no alpha channel, so any alpha is dropped on save. Color requires each
        // channel to be in 0..255 and throws IllegalArgumentException otherwise.
        BufferedImage _img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int _rr, _gg, _bb, x, y;
        int rgb;
        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                _rr = pixel_color[y][x][0];
                _gg = pixel_color[y][x][1];
                _bb = pixel_color[y][x][2];
                Color clc = new Color(_rr, _gg, _bb);
                rgb = clc.getRGB();
                _img.setRGB(x, y, rgb);
            }
        }
        File _outputfile = new File(destfile);
        try {
            if (!ImageIO.write(_img, imagetype, _outputfile)) {
                _vlib.warning("Error saving file!");
            }
        } catch (Exception e) {
            _vlib.warning("Error saving file!");
        }
    }

    // Convert Image Pixel to Data Row (From row_1 to row_last)
    public int[][] Image_to_Data(int[][][] pixel_color) {
        int height = pixel_color.length;
        int width = pixel_color[0].length;
        int[][] _image_data = new int[height * width][3];
        int index = 0, x, y;
        for (y = 0; y < height; y++) {
            for (x = 0; x < width; x++) {
                _image_data[index][0] = pixel_color[y][x][0];
                _image_data[index][1] = pixel_color[y][x][1];
                _image_data[index][2] = pixel_color[y][x][2];
                index++;
            }
        }
        return _image_data;
    }

    // Convert Gray Image Pixel to Data Row (From row_1 to row_last)
    public int[] Image_to_Data(int[][] pixel_color) {
        int height = pixel_color.length;
        int width = pixel_color[0].length;
        int[] _image_data = new int[height * width];
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                _image_data[index] = pixel_color[y][x];
                index++;
            }
        }
        return _image_data;
    }

    // Convert Data Row to Image Pixel (From row_1 to row_last)
    // Height and Width are Image's Height and Width
    public int[][][] Data_to_Image(int[][] image_data, int height, int width) {
        // image_data must hold at least height*width rows. For example, a 4x3 image reads rows
        // 0..11.
        int[][][] _pixel_color = new int[height][width][3];
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                _pixel_color[y][x][0] = image_data[index][0];
                _pixel_color[y][x][1] = image_data[index][1];
                _pixel_color[y][x][2] = image_data[index][2];
                index++;
            }
        }
        return _pixel_color;
    }

    // Convert Gray Data Row to Image Pixel (From row_1 to row_last)
    // Height and Width are Image's Height and Width
    public int[][] Data_to_Image(int[] image_data, int height, int width) {
        int[][] _pixel_color = new int[height][width];
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                _pixel_color[y][x] = image_data[index];
                index++;
            }
        }
        return _pixel_color;
    }

    // Similarity of two vectors with the given distance metric
    private double SimilarityMeasurement(String distance_metric, int[] data1, int[] data2) {
        double _output = 0;

        // An unknown metric leaves the result at 0 after the warning.
        switch (distance_metric) {
            case "inner":
                _output = _vlib.CalculateVector(data1, data2); // Dot
                break;
            case "cosine":
                _output = SimilarityMeasurement_Cosine(data1, data2); // Cosin Angle
                break;
            case "euclidean":
                _output = _vlib.getDistance(data1, data2); // Euclidean Distance
                break;
            default:
                _vlib.warning("Unknown distance metric!");
                break;
        }
        return _output;
    }

    // An overload of SimilarityMeasure, using double Array
    private double SimilarityMeasurement(String distance_metric, double[] data1, double[] data2) {
        double _output = 0;
        switch (distance_metric) {
            case "inner":
                _output = _vlib.CalculateVector(data1, data2); // Dot
                break;
            case "cosine":
                _output = SimilarityMeasurement_Cosine(data1, data2); // Cosin Angle
                break;
            case "euclidean":
                _output = _vlib.getDistance(data1, data2); // Euclidean Distanse
                break;
            default:
                _vlib.warning("Unknown distance metric!");
                break;
        }
        return _output;
    }

    // Cosine similarity of two int vectors
    private double SimilarityMeasurement_Cosine(int[] data1, int[] data2) {
        int count = data1.length;
        double _output = 0;
        double _inner1 = 0;
        double _inner2 = 0;
        for (int i = 0; i < count; i++) {
            // A zero vector on either side makes the divisor 0. The result is then NaN, or
            // infinite if the dot product is nonzero.
            _output += data1[i] * data2[i];
            _inner1 += data1[i] * data1[i];
            _inner2 += data2[i] * data2[i];
        }
        // The dot product is divided by the product of both vector lengths. For example, (1, 0)
        // and (1, 1) give 1 / (1 * 1.414) = 0.707.
        _output /= Math.sqrt(_inner1) * Math.sqrt(_inner2);
        return _output;
    }

    // Cosine similarity of two double vectors
    private double SimilarityMeasurement_Cosine(double[] data1, double[] data2) {
        int count = data1.length;
        double _output = 0;
        double _inner1 = 0;
        double _inner2 = 0;
        for (int i = 0; i < count; i++) {
            _output += data1[i] * data2[i];
            _inner1 += data1[i] * data1[i];
            _inner2 += data2[i] * data2[i];
        }
        _output /= Math.sqrt(_inner1) * Math.sqrt(_inner2);
        return _output;
    }

    // For single query image vs large dataset
    // distance_metric can be "inner","cosine", or "euclidean"
    // return double [][] Sorted
    // Data1 is row vector
    public double[][] SimilarityMeasurement(String distance_metric, int[] data1, int[][] data2) {
        int count = data2.length; // Count of Data2
        double[] _output = new double[count];
        // If the metric is unknown or the lengths differ, this all-zero 2 x count array is
        // returned unchanged.
        double[][] _sorted = new double[2][count];
        // Only row 0 of data2 is length-checked. Every row is assumed to have the same width.
        if(data1.length == data2[0].length) {
            for (int i = 0; i < count; i++) {
                _output[i] = SimilarityMeasurement(distance_metric, data1, data2[i]);
            }
            // Euclidean is a distance, so smaller means closer and the sort is ascending. Inner
            // and cosine are similarities, so larger means closer and the sort is descending.
            if(distance_metric.equals("euclidean")) {
                _sorted = _vlib.sortData(_output, "asc");
            } else if((distance_metric.equals("inner")) || (distance_metric.equals("cosine"))) {
                _sorted = _vlib.sortData(_output, "desc");
            }
        } else {
            _vlib.warning("Columns of data2 must be same with data1 length");
        }
        return _sorted;
    }

    // Reversed arguments: data1 is the dataset, data2 is the row vector
    public double[][] SimilarityMeasurement(String distance_metric, int[][] data1, int[] data2) {
        int count = data1.length; // Count of Data
        double[][] _sorted = new double[2][count];

        if(data1[0].length == data2.length) {
            // Call SimilarityMeasure of int Type [row_vector and Large Dataset]
            _sorted = SimilarityMeasurement(distance_metric, data2, data1);
        } else {
            _vlib.warning("Columns of data1 must be same with data2 length");
        }
        return _sorted;
    }

    // For single query image vs large dataset
    // distance_metric can be "inner","cosine", or "euclidean"
    // return double [][] Sorted
    // Data1 is row vector

    /**
     * An overload of SimilarityMeasure, using double Array
     *
     * @param distance_metric
     * @param data1
     * @param data2
     * @return
     */
    public double[][] SimilarityMeasurement(String distance_metric, double[] data1, double[][] data2) {
        int count = data2.length;
        double[] _output = new double[count];
        double[][] _sorted = new double[2][count];
        if(data1.length == data2[0].length) {
            for (int i = 0; i < count; i++) {
                _output[i] = SimilarityMeasurement(distance_metric, data1, data2[i]);
                // The sort is redone on each pass. Only the last pass sees all scores filled in,
                // and that one is the result returned.
                if(distance_metric.equals("euclidean")) {
                    _sorted = _vlib.sortData(_output, "asc");
                } else if((distance_metric.equals("inner")) || (distance_metric.equals("cosine"))) {
                    _sorted = _vlib.sortData(_output, "desc");
                }
            }
        } else {
            _vlib.warning("Columns of data2 must be same with data1 length");
        }
        return _sorted;
    }

    // distance_metric can be "inner","cosine", or "euclidean"
    // return double [][] Sorted
    // Data2 is row vector

    /**
     * An overload of SimilarityMeasure, using reversed type (1) [fixed data1]
     *
     * @param distance_metric
     * @param data1
     * @param data2
     * @return
     */
    public double[][] SimilarityMeasurement(String distance_metric, double[][] data1, double[] data2) {
        int count = data1.length;
        double[][] _sorted = new double[2][count];

        if(data1[0].length == data2.length) {
            // This argument order resolves to the double[] / double[][] overload. A matching
            // length is checked here and again in that overload.
            _sorted = SimilarityMeasurement(distance_metric, data2, data1); // Call Type-1 SimilarityMeasure for large dataset
        } else {
            _vlib.warning("Columns of data1 must be same with data2 length");
        }
        return _sorted;
    }
}
