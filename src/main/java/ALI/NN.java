/*
 * Trains and runs a two-layer feedforward network of sigmoid units by per-sample backpropagation.
 * RunLearning must run before Test, because Test reads the weights that RunLearning stores; until
 * then _weights is null and Test throws a NullPointerException. Each layer puts a constant bias
 * input of 1 at index 0, so each weight matrix has one more row than its layer has inputs.
 * RunLearning also sums the squared error of each epoch and can pass those sums to the VectorLib's
 * setDraw.
 */
package ALI;

public class NN {

    private int hiddenUnits ;
    private double learningRate;
    private int[][] _input_sequence;
    private int[][] _target;
    private double[][][] _weights = null;
    private VectorLib _vlib = new VectorLib();

    public NN(int[][] input_sequence, int[][] target, double miu, int hidden_unit){
        _input_sequence = input_sequence;
        _target = target;
        learningRate = miu;
        hiddenUnits = hidden_unit;
    }

    public int Test(int[] input)
    {
        // Stays -1 when no output passes the threshold below.
        int result = -1;
        int bias = 1;
        double[][] _w1 = _weights[0];
        double[][] _w2 = _weights[1];
        // The input size comes from the trained weights minus the bias row; with 5 rows in _w1, 4
        // values are copied, so extra input values are ignored and a shorter input makes arraycopy
        // throw.
        int inputCount = _w1.length-1;
        int hiddenUnits = _w1[0].length;
        int outputCount = _w2[0].length;
        int[] _x1 = new int[inputCount+1];
        double[] _sig_x1 = new double[hiddenUnits];

        double[] _x2 = new double[hiddenUnits+1];
        double[] _sig_x2 = new double[outputCount];
        double[] _x3 = new double[outputCount];

        _x1[0] = bias;
        System.arraycopy(input,0,_x1,1,inputCount);
        // Sized one larger than needed; only the first hiddenUnits slots are filled and read.
        double[] _sum_x1 = new double[hiddenUnits+1];
        for (int i = 0 ; i < hiddenUnits ; i++)
        {
            _sum_x1[i] = 0;
            for (int j = 0 ; j <= inputCount ; j++)
            {
                _sum_x1[i] += _x1[j]*_w1[j][i];
            }
        }
        for (int i = 0 ; i < hiddenUnits ; i++)
        {
            // The logistic sigmoid maps any sum into (0,1); a sum of 0 gives 0.5.
            _sig_x1[i] = 1/(1+Math.exp(-1*_sum_x1[i]));
        }

        _x2[0] = bias;
        System.arraycopy(_sig_x1,0,_x2,1,hiddenUnits);
        double[] _sum_x2 = new double[outputCount];
        for (int i = 0 ; i < outputCount ; i++)
        {
            _sum_x2[i] = 0;
            for (int j = 0 ; j <= hiddenUnits ; j++)
            {
                _sum_x2[i] += _x2[j]*_w2[j][i];
            }
        }
        for (int i = 0 ; i < outputCount ; i++)
        {
            _sig_x2[i] = 1/(1+Math.exp(-1*_sum_x2[i]));
        }
        System.arraycopy(_sig_x2,0,_x3,0,outputCount);

        // first output above 0.8 is the class; -1 when none qualifies
        int n=0;
        // Stops at the first output above 0.8. For outputs {0.3, 0.9, 0.95}, the loop sets result
        // to 1 when n is 1, then exits, so 1 is returned even though index 2 is higher.
        do
        {
            if(_x3[n]>0.8)
                result = n;

            n++;

        }while(result==-1 && n<_x3.length);

        return result;
    }

    public void RunLearning(int epoch, boolean viewSSE)
    {
        // This local array shadows the field, which is set only once all epochs finish.
        double _weights[][][] = new double[2][][];
        int bias = 1;
        int inputCount = _input_sequence[0].length;
        int outputCount = _target[0].length;
        double[][] _w1 = new double[inputCount+1][hiddenUnits];
        double[][] _w2 = new double[hiddenUnits+1][outputCount];
        int _rows_w1 = _w1.length;
        int _cols_w1 = _w1[0].length;
        int _rows_w2 = _w2.length;
        int _cols_w2 = _w2[0].length;
        double _selisih = 0;
        double _SSE[] = new double[epoch];

        // Start weights are uniform in [0,1) from Math.random, so each run trains from a different
        // starting point.
        for (int i = 0; i < _rows_w1; i++)
        {
            for (int j = 0; j < _cols_w1; j++)
            {
                _w1[i][j] = Math.random();
            }
        }
        for (int i = 0; i < _rows_w2; i++)
        {
            for (int j = 0; j < _cols_w2; j++)
            {
                _w2[i][j] = Math.random();
            }
        }

        int[] _x1 = new int[inputCount+1];
        double[] _sig_x1 = new double[hiddenUnits];

        double[] _x2 = new double[hiddenUnits+1];
        double[] _sig_x2 = new double[outputCount];
        double[] _x3 = new double[outputCount];

        // Online training: the weights change after every row, not once per epoch, so row order
        // affects the result.
        for(int p=0 ; p< epoch ; p++)
        {
            System.out.println("Epoch - "+p);
            _SSE[p] = 0;
            for (int row = 0; row < _input_sequence.length; row++)
            {
                //HITUNG KELUARAN HIDDEN LAYER/INPUT UNITS
                _x1[0] = bias;
                System.arraycopy(_input_sequence[row],0,_x1,1,inputCount);
                double[] _sum_x1 = new double[hiddenUnits+1];
                for (int i = 0 ; i < hiddenUnits ; i++)
                {
                    _sum_x1[i] = 0;
                    for (int j = 0 ; j <= inputCount ; j++)
                    {
                        _sum_x1[i] += _x1[j]*_w1[j][i];
                    }
                }
                for (int i = 0 ; i < hiddenUnits ; i++)
                {
                    _sig_x1[i] = 1/(1+Math.exp(-1*_sum_x1[i]));
                }

                //HITUNG KELUARAN OUTPUT LAYER/HIDDEN UNITS
                _x2[0] = bias;
                System.arraycopy(_sig_x1,0,_x2,1,hiddenUnits);
                double[] _sum_x2 = new double[outputCount];
                for (int i = 0 ; i < outputCount ; i++)
                {
                    _sum_x2[i] = 0;
                    for (int j = 0 ; j <= hiddenUnits ; j++)
                    {
                        _sum_x2[i] += _x2[j]*_w2[j][i];
                    }
                }
                for (int i = 0 ; i < outputCount ; i++)
                {
                    _sig_x2[i] = 1/(1+Math.exp(-1*_sum_x2[i]));
                }
                System.arraycopy(_sig_x2,0,_x3,0,outputCount);

                //KOREKSI OUTUT LAYER
                //=====================================================
                double[] _d3 = new double[outputCount];
                for (int j = 0 ; j < outputCount ; j++)
                {
                    // Output delta is the sigmoid derivative x(1-x) times the error; for x = 0.6
                    // and target 1 it is 0.6*0.4*0.4 = 0.096.
                    _d3[j] = _x3[j] * (1-_x3[j]) * (_target[row][j]-_x3[j]);
                }
                //KOREKSI HIDDEN LAYER
                //=====================================================
                double[] _d2 = new double[hiddenUnits];
                for (int i = 0 ; i < hiddenUnits ; i++)
                {
                    double _total = 0;
                    for (int l = 0 ; l < outputCount ; l++)
                    {
                        // Index i+1 skips the bias row of _w2. The bias unit has no incoming
                        // weights, so it gets no delta. _w2 is still unchanged here, so the hidden
                        // deltas use this row's pre-update weights.
                        _total += _w2[i+1][l] * _d3[l];
                    }
                    _d2[i] = _x2[i+1] * (1-_x2[i+1]) * _total;

                }

                //MENGOREKSI BOBOT PADA WEIGHT 2
                //=====================================================
                double[][] _dw2= new double[outputCount][hiddenUnits+1];
                for (int i = 0 ; i < outputCount ; i++)
                {
                    for (int j = 0 ; j <= hiddenUnits ; j++)
                    {
                        // _dw2 is indexed [output][hidden], the transpose of _w2, so the loop that
                        // applies it swaps the indices.
                        _dw2[i][j] = learningRate * _x2[j] * _d3[i];
                    }
                }
                for (int i = 0 ; i <= hiddenUnits ; i++)
                {
                    for (int j = 0 ; j < outputCount ; j++)
                    {
                        _w2[i][j] += _dw2[j][i];
                    }
                }

                //MENGOREKSI BOBOT PADA WEIGHT 1
                //=====================================================
                double[][] _dw1= new double[hiddenUnits][inputCount+1];
                for (int i = 0 ; i < hiddenUnits ; i++)
                {
                    for (int j = 0 ; j <= inputCount ; j++)
                    {
                        // Input values are ints, so a 0 input gives a zero change for that weight.
                        _dw1[i][j] = learningRate * _x1[j] * _d2[i];
                    }
                }
                for (int i = 0 ; i <= inputCount ; i++)
                {
                    for (int j = 0 ; j < hiddenUnits ; j++)
                    {
                        _w1[i][j] += _dw1[j][i];
                    }
                }

                // The error uses outputs computed before this row's weight update. It is summed
                // over every output and every row into this epoch's slot.
                _selisih = 0;
                for (int l=0;l<outputCount;l++)
                {
                    _selisih = _target[row][l] - _x3[l];
                    _SSE[p] += _selisih*_selisih;
                }
            }
            //UPDATE NILAI BOBOT
            //===========================
            _weights[0] = _w1;
            _weights[1] = _w2;
        }
        // Test sees the new weights only from this point on.
        this._weights = _weights;
        if(viewSSE == true) {
            _vlib.setDraw(_SSE, true);
        }
    }

    public double[][][] getWeight()
    {
        return _weights;
    }
}
