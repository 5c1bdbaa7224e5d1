package ALI;

public class Dataset_double {
    VectorLib _vlib = new VectorLib();

    private double[][] _dataset = null;
    public int dimensi=0;
    public int n =0;
    public double[][] data = null;
    public int[] label = null;
    public int k = 0;

    /**
     * Loads a numeric table from file; in supervised mode the last column is the class label and k
     * becomes the number of distinct labels.
     */
    public Dataset_double(String filename, String mode){
        mode = mode.toLowerCase();
        // Only a warning is issued; any mode other than "supervised" falls through to the
        // unsupervised branch.
        if((!mode.equals("supervised")) && (!mode.equals("unsupervised")))
            _vlib.warning("Mode is only supervised or unsupervised");

        if(mode.equals("supervised")){ // jika mode==supervised
            _dataset = _vlib.readDST_2D_double(filename);
            n = _dataset.length;
            // Example: a file with 5 columns gives dimensi 4, data from columns 0 to 3, label from
            // column 4.
            dimensi = _dataset[0].length-1; /* jumlah kolom = dimensi+1, karena ada label */
            data = _vlib.getCol(_dataset, 0, dimensi-1); /* from columns 0 until (dimensi-1) */
            label = _vlib.double_to_int(_vlib.getCol(_dataset, dimensi)); /* the label is saved in the last column (dimensi in here) */
            k = _vlib.getUnique(label).length;
        }
        else{ // jika mode==unsupervised, maka semua kolom data,tanpa ada label
            data = _vlib.readDST_2D_double(filename);
            n = data.length;
            dimensi = data[0].length;
        }
    }
}
