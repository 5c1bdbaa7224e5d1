package ALI;

/**
 * Implements k-nearest-neighbour voting and error-rate scoring on integer class labels, using
 * VectorLib helpers for rounding, unique values, search and maximum.
 */
public class ClassificationLib {
    VectorLib _vlib = new VectorLib();

    public ClassificationLib(){
    }

    /*Fungsi untuk menghitung persentase kesalahan klasifikasi.
    Input: kelas hasil klasifikasi dan kelas yang benar.
    Output: rasio error dalam persen, dibulatkan 2 angka desimal*/
    public double getErrorRatio(int[] resultclass, int[] correctclass){
        // Counted as a double so the percentage below keeps its fraction; arrays must be the same
        // length, and empty input gives 0/0, which is NaN.
        double _error = 0;
        for(int _ii = 0;_ii<resultclass.length;_ii++){
            if(resultclass[_ii]!=correctclass[_ii])
                _error++;
        }

        // Example: 3 mismatches out of 8 gives 3*100/8 = 37.5.
        _error = _error*100/resultclass.length;
        _error = _vlib.getRound(_error, 2);
        return _error;
    }

    /**
     * Returns the majority label among the k training rows nearest to testdata by squared
     * Euclidean distance. Needs 1 <= k <= number of rows and every row at least as long as row 0.
     */
    public int NearestNeighbors(double[][] superviseddata, int[] label, double[] testdata, int k){
        /* Initialization */
        int nSamples = superviseddata.length;
        int nDim = superviseddata[0].length;
        // Slot array: _selectedlabel[j] and _distance_box[j] always describe the same neighbour,
        // so both must be written together.
        int[] _selectedlabel = new int[k];
        int _pmax = 0;
        double _jarak = 0;
        double _jarakmax = 0;
        double _temp;
        double[] _distance_box = new double[k];
        
        /* calculate the first distance */
        for(int i =0;i<k;i++){
            _selectedlabel[i] = label[i];
            _jarak = 0;
            for(int d=0;d<nDim;d++){
                _temp = superviseddata[i][d] - testdata[d];
                _jarak = _jarak + _temp*_temp;
            }
            // The first k rows seed the k slots unconditionally; _pmax tracks the slot holding the
            // farthest of them.
            _distance_box[i] = _jarak;
            if(_jarak>_jarakmax){
                _pmax = i;
                _jarakmax = _jarak;
            }
        } //end of i
        // _jarakbatas (batas = limit) is the current k-th smallest distance, the threshold a new
        // row must beat.
        double _jarakbatas = _jarakmax;

        /* starting of calculation */

        for(int i=k;i<nSamples;i++){
            _jarak = 0;
            for(int d=0;d<nDim;d++){
                _temp = superviseddata[i][d] - testdata[d];
                _jarak = _jarak + _temp*_temp;
            }

            // Strict comparison: a row tied with the current farthest neighbour does not replace
            // it, so earlier rows win ties.
            if(_jarak<_jarakbatas){
                
                /* update the selected label */
                _selectedlabel[_pmax] = label[i];
                
                /* find the new distance box and the pmax and jarakmax*/
                _distance_box[_pmax] = _jarak;
                // Rescan all k slots because the replaced slot was the farthest one and any slot
                // may now be the farthest.
                _pmax = 0;
                _jarakmax = _distance_box[0];
                for(int j =1;j<k;j++){
                    if(_distance_box[j]>_jarakmax){
                        _pmax = j;
                        _jarakmax = _distance_box[j];
                    }
                }
                _jarakbatas = _jarakmax;
            } // end of if
        } // end of i
        /* count how often each selected label occurs */
        int[] unik = _vlib.getUnique(_selectedlabel);
        int n_unik = unik.length;
        int[] n = new int[n_unik];
        for(int i =0;i<n_unik;i++){
            int[] pos = _vlib.getFind(_selectedlabel, "=", unik[i]);
            n[i] = pos.length;
        }
        
        // max[1] is the position in n of the largest count, which indexes unik to recover the
        // winning label.
        int[] max = _vlib.getMax(n); //mencarinya di index berapa
        int _result = unik[max[1]]; //menentukan hasil klasifikasi
        
        return _result;
    }

    /**
     * Same algorithm as the double overload; int differences are widened to double so squaring
     * cannot overflow int.
     */
    public int NearestNeighbors(int[][] superviseddata, int[] label, int[] testdata, int k){
        /* Initialization */
        int nSamples = superviseddata.length;
        int nDim = superviseddata[0].length;
        int[] _selectedlabel = new int[k];
        int _pmax = 0;
        double _jarak = 0;
        double _jarakmax = 0;
        double _temp;
        double[] _distance_box = new double[k];

        /* calculate the first distance */
        for(int i =0;i<k;i++){
            _selectedlabel[i] = label[i];
            _jarak = 0;
            for(int d=0;d<nDim;d++){
                _temp = superviseddata[i][d] - testdata[d];
                _jarak = _jarak + _temp*_temp;
            }
            _distance_box[i] = _jarak;
            if(_jarak>_jarakmax){
                _pmax = i;
                _jarakmax = _jarak;
            }
        } //end of i
        double _jarakbatas = _jarakmax;

        /* starting of calculation */

        for(int i=k;i<nSamples;i++){
            _jarak = 0;
            for(int d=0;d<nDim;d++){
                _temp = superviseddata[i][d] - testdata[d];
                _jarak = _jarak + _temp*_temp;
            }

            if(_jarak<_jarakbatas){

                /* update the selected label */
                _selectedlabel[_pmax] = label[i];

                /* find the new distance box and the pmax and jarakmax*/
                _distance_box[_pmax] = _jarak;
                _pmax = 0;
                _jarakmax = _distance_box[0];
                for(int j =1;j<k;j++){
                    if(_distance_box[j]>_jarakmax){
                        _pmax = j;
                        _jarakmax = _distance_box[j];
                    }
                }
                _jarakbatas = _jarakmax;
            } // end of if
        } // end of i

        /* count how often each selected label occurs */
        int[] unik = _vlib.getUnique(_selectedlabel);
        int n_unik = unik.length;
        int[] n = new int[n_unik];
        for(int i =0;i<n_unik;i++){
            int[] pos = _vlib.getFind(_selectedlabel, "=", unik[i]);
            n[i] = pos.length;
        }

        int[] max = _vlib.getMax(n); //mencarinya di index berapa
        int _result = unik[max[1]]; //menentukan hasil klasifikasi

        return _result;
    }

    /**
     * String labels are turned into indices into the unique-label array before voting, so the
     * result is that index, not the label text.
     */
    public int NearestNeighbors(int[][] superviseddata, String[] label, int[] testdata, int k){
        int n = label.length;
        String[] _unik = _vlib.getUnique(label);
        int[] _intlabel = new int[n];

        for(int i =0;i<n;i++){
            int j = 0;
            boolean _ketemu = false;
            // Every label is in _unik by construction, so the loop stops before j runs past the
            // end.
            do{
                 if(label[i].equals(_unik[j])){
                     _intlabel[i] = j;
                     _ketemu = true;
                 }
                 j++;
            }while(!_ketemu);
        } //end of i

        int _result = NearestNeighbors(superviseddata, _intlabel, testdata, k);
        return _result;
    }

    /**
     * Same index mapping as the int-data String overload; the returned int indexes the
     * unique-label array.
     */
    public int NearestNeighbors(double[][] superviseddata, String[] label, double[] testdata, int k){
        int n = label.length;
        String[] unik = _vlib.getUnique(label);
        int[] _intlabel = new int[n];

        for(int i =0;i<n;i++){
            int j = 0;
            boolean _ketemu = false;
            do{
                 if(label[i].equals(unik[j])){
                     _intlabel[i] = j;
                     _ketemu = true;
                 }
                 j++;
            }while(!_ketemu);
        } //end of i

        int _result = NearestNeighbors(superviseddata, _intlabel, testdata, k);
        return _result;
    }
}
