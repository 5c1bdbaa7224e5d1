import ALI.ClassificationLib;
import ALI.Dataset_double;

/**
 * Loads a labelled data file, classifies each row with 3 nearest neighbours and prints the
 * predictions and the error ratio.
 */
public class Example {
    public static void main(String[] args) {
        // args[0] names the data file; with no argument this throws
        // ArrayIndexOutOfBoundsException.
        Dataset_double _dataset = new Dataset_double(args[0], "supervised");
        ClassificationLib _classifier = new ClassificationLib();
        int[] _predicted = new int[_dataset.n];

        for (int i = 0; i < _dataset.n; i++) {
            // The query row is itself in the data passed, so it is compared against itself as
            // well.
            _predicted[i] = _classifier.NearestNeighbors(_dataset.data, _dataset.label, _dataset.data[i], 3);
            System.out.println("row " + i + ": class " + _dataset.label[i] + ", predicted " + _predicted[i]);
        }
        System.out.println("error ratio: " + _classifier.getErrorRatio(_predicted, _dataset.label) + " %");
    }
}
