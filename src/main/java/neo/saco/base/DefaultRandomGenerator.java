/*
 * Supplies doubles in [0, 1) from java.util.Random. The no-argument constructor draws a seed from
 * an unseeded Random and logs it, so passing that seed to the other constructor repeats the same
 * sequence.
 */
package neo.saco.base;

import java.io.Serializable;
import java.util.Random;
import java.util.logging.Logger;

public class DefaultRandomGenerator implements PseudoRandomGenerator, Serializable {
    
    private Random rnd;
    
    public DefaultRandomGenerator() {
    	this(new Random().nextLong());
    }
    
    public DefaultRandomGenerator(long seed) {
	    Logger.getLogger(getClass().getName()).info("Seed:" + seed);
        rnd = new Random(seed);
    }

    /*
     * (non-Javadoc)
     * 
     * @see neo.saco.base.PseudoRandomGenerator#nextDouble()
     */
    public double nextDouble() {
        return rnd.nextDouble();
    }  
}
