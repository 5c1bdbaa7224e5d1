/*
 * Field-free helpers: readDST_2D_double turns a text table into rows of doubles, and
 * readDST_2D_int and the getCol overloads reshape such tables into integer tables, single columns
 * or column ranges. getFind, getUnique and getMax search integer arrays, sortData ranks values
 * while keeping their positions, and getDistance and CalculateVector compare vectors. The class
 * keeps no state, so its methods can be called in any order. A bad file or an unknown operator
 * goes through warning to standard error and comes back as null, an empty array or zeros.
 */
package ALI;

import java.awt.Dimension;
import java.awt.Graphics;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Array helpers shared by the library: reading data files, columns, searching, random numbers,
 * sorting, vector arithmetic and a plot window.
 */
public class VectorLib {

    /**
     * Prints the message as a warning on standard error; the caller goes on.
     */
    public void warning(String msg) {
        // Only prints; the caller learns of the failure through its return value, which is null or
        // an empty or zero-filled array.
        System.err.println("Warning: " + msg);
    }

    /**
     * Reads a text table, one row a line, values split by commas, tabs or spaces. Blank lines are
     * skipped; an unreadable file gives a warning and null.
     */
    public double[][] readDST_2D_double(String filename) {
        List<double[]> _rows = new ArrayList<>();
        try {
            // Files.readAllLines decodes as UTF-8 and loads the whole file at once; a missing or
            // unreadable file throws IOException into the catch below.
            for (String _line : Files.readAllLines(Paths.get(filename))) {
                if (!_line.trim().isEmpty()) {
                    // Trimming first stops a leading space from making an empty first token, and
                    // the split takes any run of commas and whitespace as one separator, so " 0.5,
                    // 1, 1" gives {0.5, 1, 1}. A token that is not a number throws
                    // NumberFormatException, which the catch does not take. Each row keeps the
                    // length of its own line.
                    _rows.add(Arrays.stream(_line.trim().split("[,\\s]+")).mapToDouble(Double::parseDouble).toArray());
                }
            }
        } catch (IOException e) {
            warning(e.getMessage());
            // The null reaches readDST_2D_int, which passes it on.
            return null;
        }
        return _rows.toArray(new double[0][]);
    }

    public int[][] readDST_2D_int(String filename) {
        // Reuses the double reader, so the same separators and blank-line rule apply; values are
        // then truncated toward zero, 2.9 becoming 2 and -1.5 becoming -1.
        double[][] _data = readDST_2D_double(filename);
        if (_data == null) {
            return null;
        }
        int[][] _result = new int[_data.length][];
        for (int _ii = 0; _ii < _data.length; _ii++) {
            _result[_ii] = double_to_int(_data[_ii]);
        }
        return _result;
    }

    public double[] getCol(double[][] a, int col) {
        // Every row must have an entry at col, or ArrayIndexOutOfBoundsException is thrown.
        double[] _result = new double[a.length];
        for (int _ii = 0; _ii < a.length; _ii++) {
            _result[_ii] = a[_ii][col];
        }
        return _result;
    }

    public int[] getCol(int[][] a, int col) {
        int[] _result = new int[a.length];
        for (int _ii = 0; _ii < a.length; _ii++) {
            _result[_ii] = a[_ii][col];
        }
        return _result;
    }

    /**
     * Columns from..to, both included.
     */
    public double[][] getCol(double[][] a, int from, int to) {
        double[][] _result = new double[a.length][];
        for (int _ii = 0; _ii < a.length; _ii++) {
            // The end bound of copyOfRange is exclusive, hence to + 1: from 0 and to 1 on {1, 2,
            // 3} gives {1, 2}. A to at or past the row length pads the copy with zeros instead of
            // failing.
            _result[_ii] = Arrays.copyOfRange(a[_ii], from, to + 1);
        }
        return _result;
    }

    public int[][] getCol(int[][] a, int from, int to) {
        int[][] _result = new int[a.length][];
        for (int _ii = 0; _ii < a.length; _ii++) {
            _result[_ii] = Arrays.copyOfRange(a[_ii], from, to + 1);
        }
        return _result;
    }

    public int[] double_to_int(double[] a) {
        int[] _result = new int[a.length];
        for (int _ii = 0; _ii < a.length; _ii++) {
            // The cast drops the fraction toward zero; NaN becomes 0 and values beyond the int
            // range become Integer.MIN_VALUE or Integer.MAX_VALUE.
            _result[_ii] = (int) a[_ii];
        }
        return _result;
    }

    /**
     * The distinct values, sorted ascending.
     */
    public int[] getUnique(int[] a) {
        // For example {3, 1, 3, 2} gives {1, 2, 3}.
        return Arrays.stream(a).distinct().sorted().toArray();
    }

    public String[] getUnique(String[] a) {
        // Strings sort in natural order, which puts uppercase before lowercase.
        return Arrays.stream(a).distinct().sorted().toArray(String[]::new);
    }

    /**
     * The positions i where a[i] op value holds; op is "=", "!=", "<", "<=", ">" or ">=".
     */
    public int[] getFind(int[] a, String op, int value) {
        // Sized for the case where every position matches, then trimmed to _count at the end.
        int[] _pos = new int[a.length];
        int _count = 0;
        boolean _match;
        for (int _ii = 0; _ii < a.length; _ii++) {
            switch (op) {
                case "=": _match = a[_ii] == value; break;
                case "!=": _match = a[_ii] != value; break;
                case "<": _match = a[_ii] < value; break;
                case "<=": _match = a[_ii] <= value; break;
                case ">": _match = a[_ii] > value; break;
                case ">=": _match = a[_ii] >= value; break;
                // The operator is only checked inside the loop, so an empty input returns an empty
                // array without a warning.
                default:
                    warning("Unknown operator!");
                    return new int[0];
            }
            if (_match) {
                _pos[_count++] = _ii;
            }
        }
        // For example {5, 2, 5} with "=" and 5 gives {0, 2}.
        return Arrays.copyOf(_pos, _count);
    }

    /**
     * {the largest value, its first position}.
     */
    public int[] getMax(int[] a) {
        // Starts from element 0, so an empty array throws; the strict > keeps the first of equal
        // maxima, {4, 7, 7} giving {7, 1}.
        int[] _max = {a[0], 0};
        for (int _ii = 1; _ii < a.length; _ii++) {
            if (a[_ii] > _max[0]) {
                _max[0] = a[_ii];
                _max[1] = _ii;
            }
        }
        return _max;
    }

    public double getRound(double value, int decimals) {
        double _scale = Math.pow(10, decimals);
        // Scales, rounds to a whole number and scales back: 33.333 with 2 decimals gives 3333.3,
        // then 3333, then 33.33. Math.round takes halves upward, and negative decimals round to
        // tens or more.
        return Math.round(value * _scale) / _scale;
    }

    public double getSum(double[] a) {
        double _sum = 0;
        for (double _value : a) {
            _sum += _value;
        }
        return _sum;
    }

    public double[] initArray(int n, double value) {
        double[] _result = new double[n];
        Arrays.fill(_result, value);
        return _result;
    }

    public double[][] initArray(int rows, int cols, double value) {
        double[][] _result = new double[rows][];
        for (int _ii = 0; _ii < rows; _ii++) {
            // Each row is a fresh array, so writing into one row never shows in another.
            _result[_ii] = initArray(cols, value);
        }
        return _result;
    }

    /**
     * Uniform values in [min, max).
     */
    public double[][] initArrayRandom(int rows, int cols, double min, double max) {
        double[][] _result = new double[rows][cols];
        for (int _ii = 0; _ii < rows; _ii++) {
            for (int _jj = 0; _jj < cols; _jj++) {
                _result[_ii][_jj] = getRandom(min, max);
            }
        }
        return _result;
    }

    /**
     * A uniform integer, both ends included.
     */
    public int getRandom(int min, int max) {
        // Math.random() lies in [0, 1), so multiplying by the count max - min + 1 and truncating
        // gives 0 to max - min: min 1 and max 3 give 1, 2 or 3 with equal chance.
        return min + (int) (Math.random() * (max - min + 1));
    }

    /**
     * A uniform value in [min, max).
     */
    public double getRandom(double min, double max) {
        return min + Math.random() * (max - min);
    }

    public double[] copyArray(double[] a) {
        return a.clone();
    }

    public double[][] copyArray(double[][] a) {
        double[][] _result = new double[a.length][];
        for (int _ii = 0; _ii < a.length; _ii++) {
            // Each row is cloned as well; cloning only the outer array would leave the copy
            // sharing its rows with a.
            _result[_ii] = a[_ii].clone();
        }
        return _result;
    }

    public double[] mergeArray(double[] a, double[] b) {
        // copyOf pads with zeros up to the joint length, and arraycopy then overwrites that tail
        // with b.
        double[] _result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, _result, a.length, b.length);
        return _result;
    }

    /**
     * The rows of a, then those of b.
     */
    public double[][] mergeArray_row(double[][] a, double[][] b) {
        // Only the outer array is new: the result rows are the very row arrays of a and b, so
        // writing into one changes the source.
        double[][] _result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, _result, a.length, b.length);
        return _result;
    }

    /**
     * Element by element a[i] op value, with op "+", "-", "*" or "/".
     */
    public double[] Calculate(double[] a, double value, String op) {
        double[] _result = new double[a.length];
        for (int _ii = 0; _ii < a.length; _ii++) {
            if (op.equals("+")) {
                _result[_ii] = a[_ii] + value;
            } else if (op.equals("-")) {
                _result[_ii] = a[_ii] - value;
            } else if (op.equals("*")) {
                _result[_ii] = a[_ii] * value;
            } else if (op.equals("/")) {
                // Division by zero follows IEEE rules and gives Infinity, -Infinity or NaN.
                _result[_ii] = a[_ii] / value;
            } else {
                warning("Unknown operator!");
                // An unknown operator stops at the first element and leaves the result all zeros;
                // an empty array returns without a warning.
                break;
            }
        }
        return _result;
    }

    /**
     * Row 0 holds the values sorted by order ("asc" or "desc"), row 1 the original position of
     * each; equal values keep their original order.
     */
    public double[][] sortData(double[] a, String order) {
        // Boxed Integer indices are needed to sort with a comparator; Arrays.sort on objects is
        // stable, which keeps equal values in their original order.
        Integer[] _index = new Integer[a.length];
        for (int _ii = 0; _ii < a.length; _ii++) {
            _index[_ii] = _ii;
        }
        // Any order other than "desc", including a misspelling, sorts ascending.
        if (order.equals("desc")) {
            // Swapping the arguments reverses the order: {2, 5, 1} gives values {5, 2, 1} and
            // positions {1, 0, 2}.
            Arrays.sort(_index, (_i, _j) -> Double.compare(a[_j], a[_i]));
        } else {
            Arrays.sort(_index, (_i, _j) -> Double.compare(a[_i], a[_j]));
        }
        double[][] _sorted = new double[2][a.length];
        for (int _ii = 0; _ii < a.length; _ii++) {
            _sorted[0][_ii] = a[_index[_ii]];
            // Positions are stored as doubles so that both rows fit in one array.
            _sorted[1][_ii] = _index[_ii];
        }
        return _sorted;
    }

    public double[][] sortData(double[] a) {
        return sortData(a, "asc");
    }

    /**
     * The dot product.
     */
    public double CalculateVector(int[] a, int[] b) {
        // Widens both arrays to double and uses the double overload.
        return CalculateVector(Arrays.stream(a).asDoubleStream().toArray(), Arrays.stream(b).asDoubleStream().toArray());
    }

    public double CalculateVector(double[] a, double[] b) {
        double _sum = 0;
        // Runs over a's length, so b must be at least as long; any extra entries of b are ignored.
        for (int _ii = 0; _ii < a.length; _ii++) {
            _sum += a[_ii] * b[_ii];
        }
        return _sum;
    }

    /**
     * The Euclidean distance.
     */
    public double getDistance(int[] a, int[] b) {
        return getDistance(Arrays.stream(a).asDoubleStream().toArray(), Arrays.stream(b).asDoubleStream().toArray());
    }

    public double getDistance(double[] a, double[] b) {
        double _sum = 0;
        for (int _ii = 0; _ii < a.length; _ii++) {
            _sum += (a[_ii] - b[_ii]) * (a[_ii] - b[_ii]);
        }
        // For (1, 0) and (3, 3) the squares are 4 and 9, giving the square root of 13, about
        // 3.606.
        return Math.sqrt(_sum);
    }

    /**
     * Opens a window that plots data[i] against i, scaled to fill it; line joins the points.
     * Closing the window disposes of it only.
     */
    public void setDraw(double[] data, boolean line) {
        // The data array is read again at every repaint, so later changes to it show on the next
        // repaint.
        JPanel _panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                // Both bounds fall back to 0 for empty data, in which case the loop draws nothing.
                double _min = Arrays.stream(data).min().orElse(0);
                double _range = Arrays.stream(data).max().orElse(0) - _min;
                // Leaves a 5-pixel margin on each side plus one pixel, so the 3-pixel squares
                // centred on the edge points stay inside the panel.
                int _width = getWidth() - 11;
                int _height = getHeight() - 11;
                int _x, _y, _prevx = 0, _prevy = 0;
                for (int _ii = 0; _ii < data.length; _ii++) {
                    // The first point lands at x 5 and the last at 5 + _width; a single point sits
                    // in the middle.
                    _x = 5 + (data.length > 1 ? _ii * _width / (data.length - 1) : _width / 2);
                    // Screen y grows downward, so the value is flipped: the maximum goes to y 5,
                    // the minimum to 5 + _height, and constant data to the middle line.
                    _y = 5 + (_range > 0 ? (int) ((1 - (data[_ii] - _min) / _range) * _height) : _height / 2);
                    g.fillRect(_x - 1, _y - 1, 3, 3);
                    if (line && _ii > 0) {
                        // Joins each point to the previous one, which the first point does not
                        // have.
                        g.drawLine(_prevx, _prevy, _x, _y);
                    }
                    _prevx = _x;
                    _prevy = _y;
                }
            }
        };
        // pack sizes the frame around this preferred size.
        _panel.setPreferredSize(new Dimension(500, 350));
        JFrame _frame = new JFrame("Plot");
        _frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        _frame.add(_panel);
        _frame.pack();
        _frame.setVisible(true);
    }
}
