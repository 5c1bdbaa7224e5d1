/*
 * Runs a genetic algorithm over real-valued chromosomes stored as rows of a population matrix.
 * Each generation relies on shared state and a fixed call order: the caller supplies fitness with
 * setFitnessValue, Selection resamples the population and copies it into _parent, CrossOver pairs
 * parents into _offspring, and Mutation perturbs _offspring. The caller then scores both groups
 * and passes the scores to Elitism, which keeps the best-ranked rows and their fitness as the next
 * population.
 */
package ALI;

public class GALib {
    VectorLib _vlib = new VectorLib();
    int _n_population;  //jumlah kromosom dalam populasi
    int _totalgen; //jumlah gen dalam kromosom

    double [][] _population;
    double [][] _parent;
    double [][] _offspring;
    double [] _fitnessval;

    double _crossover_prob;
    double _mutation_prob;

    public GALib(int n_population, int totalgen){
        this(n_population, totalgen, 0.8, 0.2);
    }

    public GALib(int n_population, int chromosome, int gen){
        this(n_population, chromosome, gen, 0.8,0.2);
    }

    public GALib(int n_population, int chromosome, int gen, double crossover_prob, double mutation_prob){
        // Genes of all chromosome segments are stored flat in one row, so 3 segments of 4 genes
        // each give 12 genes per row.
        this(n_population, chromosome*gen, crossover_prob, mutation_prob);
    }

    public GALib(int n_population, int totalgen, double crossover_prob, double mutation_prob){
        _totalgen = totalgen;
        _n_population = n_population;
        _population= new double[n_population][totalgen]; 
        _parent = new double[n_population][totalgen];
        _offspring = new double[n_population][totalgen];
        _fitnessval = new double[n_population];
        _crossover_prob = crossover_prob;
        _mutation_prob = mutation_prob;
    }

    public double[][] InitialPopulation(double minval, double maxval){
        _population = _vlib.initArrayRandom(_n_population, _totalgen, minval, maxval); 
        return _population;
    }


    public void Selection(){
        double [][] _newpopulation = _vlib.initArray(_n_population, _totalgen, 0.0);
        double [] _newfitness = _vlib.initArray( _n_population, 0.0);
        double [] _range = new double[_n_population];
        double _sumfitness = _vlib.getSum(_fitnessval);
        boolean _ketemu;
        double _temp, _rand;
        int _jj;

        /* batas bawah rentang roulette wheel untuk tiap kromosom */
        _temp = 0;
        // Each _range entry holds the fitness sum of all earlier rows, which is the lower edge of
        // that row's roulette slot. For fitness {2,3,5} the edges are {0,2,5} and the sum is 10.
        for(int _ii = 0;_ii<_n_population;_ii++){
            _range [ _ii] = _temp;
            _temp = _temp + _fitnessval[_ii]; //  buat total
        }

        for(int _ii = 0;_ii<_n_population;_ii++){ //ngubah _n_population cromosom
            _ketemu = false;
            _rand = _vlib.getRandom(0.0, _sumfitness);
            // Scanning down from the last row picks the highest edge not above _rand. For the
            // example above, _rand 4 fails at 5 and stops at 2, which picks row 1. Row 0's edge is
            // 0, so the scan ends there for any non-negative draw.
            _jj = _n_population-1;
            do{
                if(_rand>=_range[_jj]){
                    _newpopulation[_ii] = _vlib.copyArray(_population[_jj]);
                    _newfitness[_ii] = _fitnessval[_jj];
                    _ketemu = true;
                }
                _jj--;
            }while(!_ketemu);
        } //end of _ii
        // Fitness is reordered along with the rows so _fitnessval[i] still scores _population[i].
        for(int _ii = 0;_ii<_n_population;_ii++){
            _fitnessval[_ii] = _newfitness[_ii];
        } //end of _ii
        _population = _newpopulation;
        _parent = _vlib.copyArray(_population);

    } 
    public void CrossOver(){
        double[][] _anak = _vlib.initArray(_n_population, _totalgen, 0.0);
        int kiri, kanan;
        // Rows 2i and 2i+1 form a pair. With an odd population the last offspring row keeps its
        // zero fill.
        for(int _ii = 0;_ii<(_n_population/2);_ii++){
            double _rand = _vlib.getRandom(0.0, 1.0);
            double [] _induk1 = _vlib.copyArray(_parent[2*_ii]);
            double [] _induk2 = _vlib.copyArray(_parent[2*_ii+1]);
            // When crossover fires, genes kiri through kanan (inclusive, with kanan above kiri)
            // are swapped between the copies of the pair. Otherwise the parents pass through
            // unchanged.
            if(_rand<_crossover_prob){
                kiri = _vlib.getRandom(0, _totalgen-5);
                kanan = _vlib.getRandom(kiri+1, _totalgen-1);
                for(int _jj = kiri;_jj<=kanan;_jj++){
                    double _swap = _induk1[_jj];
                    _induk1[_jj] = _induk2[_jj];
                    _induk2[_jj] = _swap;
                }
            } //end if crossover
            _anak[_ii*2] = _vlib.copyArray(_induk1);
            _anak[_ii*2+1] = _vlib.copyArray(_induk2);
        } // end of _ii
        _offspring = _anak;
    }
    /**
     * r is the mutation step. A chosen row gets one random gene shifted by +r or -r with equal
     * odds, so a gene of 1.5 with r 0.1 becomes 1.6 or 1.4.
     */
    public void Mutation(double r){
        double [][] _anakbaru = _vlib.copyArray(_offspring);
        int _pos;
        double _rand, _mode;
        for(int _ii = 0;_ii<_n_population;_ii++){
            _rand = _vlib.getRandom(0.0, 1.0);
            if(_rand<_mutation_prob){
                _pos = _vlib.getRandom(0, _totalgen-1);
                _mode = _vlib.getRandom(0.0, 1.0);

                if(_mode<0.5)  {  
                    _anakbaru[_ii][_pos] = _anakbaru[_ii][_pos]+r;
                }
                else{
                    _anakbaru[_ii][_pos] = _anakbaru[_ii][_pos]-r;
                }
            } //end _rand
        } //end for _ii
        _offspring = _anakbaru;
    }
    public void Elitism(double [] parent_fitness, double [] child_fitness){
        double [][] _turunan = _vlib.initArray(_n_population, _totalgen, 0.0);
        // The family has 2n rows, with parents first. A ranked index below n means parent i; an
        // index of n or more means offspring i-n. The fitness arrays must follow the same order.
        double [][] _family = _vlib.mergeArray_row(_parent, _offspring);
        double [] _family_fitness = _vlib.mergeArray(parent_fitness, child_fitness);
        // Fitness is negated before sorting, which reverses the ranking order. Row 1 of the result
        // holds the family row indices as doubles.
        double [][] _ranking = _vlib.sortData(_vlib.Calculate(_family_fitness, -1.0,"*"));

        for(int _ii = 0;_ii<_n_population;_ii++){
            _turunan[_ii] = _vlib.copyArray(_family[(int)_ranking[1][_ii]]);
            _fitnessval[_ii] = _family_fitness[(int)_ranking[1][_ii]];
        } //end for _ii

        _population = _turunan;
    }
    public double [][] getPopulation(){
        return _population;
    }
    public double [][] getParent(){
        return _parent;
    }
    public double [][] getOffspring(){
        return _offspring;
    }
    public double [] getFitnessValue(){
        return _fitnessval;
    }
    public void setFitnessValue(double [] fitnessval){
        _fitnessval = _vlib.copyArray(fitnessval);
    }
    /**
     * Row 0 is the first-ranked row after Elitism. The live array is returned, not a copy.
     */
    public double [] getSolution(){
        return _population[0];
  }
}
