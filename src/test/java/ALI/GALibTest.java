/*
 * Runs GALib on a fitness function that peaks at the origin. A full search loop must improve on
 * the random start. Mutation must move exactly one gene by the given step when its probability is
 * 1 and no gene when it is 0, and selection must only copy individuals whose fitness is above
 * zero.
 */
package ALI;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class GALibTest {
    /** 1 / (1 + sum of x squared): below 1, and 1 only at the origin. */
    static double[] fitness(double[][] population) {
        double[] _fitness = new double[population.length];
        for (int _ii = 0; _ii < population.length; _ii++) {
            // For the point (1, 2) this gives 1 / (1 + 5), about 0.167.
            _fitness[_ii] = 1 / (1 + Arrays.stream(population[_ii]).map(_x -> _x * _x).sum());
        }
        return _fitness;
    }

    @Test
    void theSearchApproachesTheOptimum() {
        // 10 individuals of 8 genes, the order in which the next test's loops read the two
        // arguments.
        GALib _ga = new GALib(10, 8);
        _ga.InitialPopulation(-5, 5);
        double[] _start = fitness(_ga.getPopulation());
        _ga.setFitnessValue(_start);
        // Each generation calls Selection, CrossOver, Mutation and then Elitism with the parents'
        // and the offspring's fitness, in that order.
        for (int _generation = 0; _generation < 200; _generation++) {
            _ga.Selection();
            _ga.CrossOver();
            _ga.Mutation(0.5);
            _ga.Elitism(fitness(_ga.getParent()), fitness(_ga.getOffspring()));
        }
        double _best = fitness(new double[][]{_ga.getSolution()})[0];
        // The best must exceed 0.4 and double the best starting fitness, so a lucky start alone
        // does not pass.
        assertTrue(_best > 0.4 && _best > 2 * Arrays.stream(_start).max().getAsDouble(), "best fitness " + _best);
    }

    @Test
    void mutationMovesOneGeneOfEachOffspringByItsProbability() {
        for (double _probability : new double[]{1.0, 0.0}) {
            GALib _ga = new GALib(20, 8, 1.0, _probability);
            _ga.InitialPopulation(-5, 5);
            // Equal fitness makes every individual selectable.
            _ga.setFitnessValue(new VectorLib().initArray(20, 1.0));
            _ga.Selection();
            _ga.CrossOver();
            double[][] _before = _ga.getOffspring();
            _ga.Mutation(0.5);
            double[][] _after = _ga.getOffspring();
            for (int _ii = 0; _ii < 20; _ii++) {
                int _moved = 0;
                for (int _jj = 0; _jj < 8; _jj++) {
                    if (_after[_ii][_jj] != _before[_ii][_jj]) {
                        assertEquals(0.5, Math.abs(_after[_ii][_jj] - _before[_ii][_jj]), 1e-9);
                        _moved++;
                    }
                }
                assertEquals(_probability == 1.0 ? 1 : 0, _moved, "offspring " + _ii);
            }
        }
    }

    @Test
    void selectionOnlyPicksIndividualsWithFitness() {
        GALib _ga = new GALib(4, 5);
        double[][] _population = _ga.InitialPopulation(0, 1);
        // Only individual 2 has fitness, so every selected slot must hold a copy of it, each with
        // its 0.5.
        _ga.setFitnessValue(new double[]{0, 0, 0.5, 0});
        _ga.Selection();
        for (double[] _individual : _ga.getPopulation()) {
            assertArrayEquals(_population[2], _individual);
        }
        assertArrayEquals(new double[]{0.5, 0.5, 0.5, 0.5}, _ga.getFitnessValue());
    }
}
