package ALI;

public class Dataset_int {
    VectorLib _vlib = new VectorLib();

    private int[][] _dataset = null;
    public int dimensi=0;
    public int n =0;
    public int[][] data = null;
    public int[] label = null;
    public int k = 0;

    /**
     * Integer version of Dataset_double: same column layout, with labels read directly from the
     * last column without conversion.
     */
    public Dataset_int(String filename, String mode){
        mode = mode.toLowerCase();
        // Only a warning is issued; any other mode is loaded as unsupervised data.
        if((!mode.equals("supervised")) && (!mode.equals("unsupervised")))
            _vlib.warning("Mode is only supervised or unsupervised");

        if(mode.equals("supervised")){ // jika mode==supervised
            _dataset = _vlib.readDST_2D_int(filename);
            n = _dataset.length;
            dimensi = _dataset[0].length-1; /* jumlah kolom = dimensi+1, karena ada label */
            data = _vlib.getCol(_dataset, 0, dimensi-1); /* from columns 0 until (dimensi-1) */
            label = _vlib.getCol(_dataset, dimensi); /* the label is saved in the last column (dimensi in here) */
            k = _vlib.getUnique(label).length;
        }
        else{ // jika mode==unsupervised, maka semua kolom data,tanpa ada label
            data = _vlib.readDST_2D_int(filename);
            n = data.length;
            dimensi = data[0].length;
        }
    }
}
