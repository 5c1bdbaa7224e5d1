package ALI;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ClassificationLibTest {
    ClassificationLib classifier = new ClassificationLib();

    @Test
    void nearestNeighborsVoteAmongTheClosestRows() {
        // The first three rows are far from the query, so they must be replaced by later rows.
        double[][] _data = {{9, 9}, {8, 9}, {9, 8}, {1, 1}, {0, 1}, {1, 0}, {5, 5}};
        int[] _label = {7, 7, 7, 3, 3, 4, 7};
        String[] _names = {"pear", "pear", "pear", "fig", "fig", "kiwi", "pear"};
        int[][] _intdata = new int[_data.length][];
        for (int _ii = 0; _ii < _data.length; _ii++) {
            _intdata[_ii] = new int[]{(int) _data[_ii][0], (int) _data[_ii][1]};
        }

        // The three rows nearest (0.5, 0.5) are rows 3, 4 and 5, labelled 3, 3 and 4, so 3 wins
        // two votes to one.
        assertEquals(3, classifier.NearestNeighbors(_data, _label, new double[]{0.5, 0.5}, 3));
        // Rows 0, 1, 2 and 6 lie nearest (7, 7), and all are labelled 7, so ties in distance do
        // not change the vote.
        assertEquals(7, classifier.NearestNeighbors(_intdata, _label, new int[]{7, 7}, 3));
        // The String overloads give the index of the label among {"fig", "kiwi", "pear"}.
        assertEquals(0, classifier.NearestNeighbors(_data, _names, new double[]{0.5, 0.5}, 3));
        // "pear" is index 2 in the sorted names.
        assertEquals(2, classifier.NearestNeighbors(_intdata, _names, new int[]{7, 7}, 3));
    }

    @Test
    void errorRatioIsAPercentageRoundedToTwoDecimals() {
        // Positions 1, 4 and 7 differ, 3 of 8 rows: 37.5.
        assertEquals(37.5, classifier.getErrorRatio(new int[]{1, 1, 1, 0, 0, 0, 2, 2}, new int[]{1, 2, 1, 0, 1, 0, 2, 0}));
        // 1 of 3 rows is wrong: 33.333 is rounded to 33.33.
        assertEquals(33.33, classifier.getErrorRatio(new int[]{1, 2, 3}, new int[]{1, 2, 0}));
    }
}
