/*
 * Holds a cluster index for each of n items, plus a copied density array whose length sets k.
 */
package ALI;

public class Shape
{
    public int[] clusters;
    public double[] density = null;
    public int k = 0;

    public Shape(int n)
    {
        clusters = new int[n];
    }

    public void setDensity(double[] density)
    {
        this.k = density.length;
        this.density = new double[density.length];
        System.arraycopy(density,0,this.density,0,this.k);
    }
}
