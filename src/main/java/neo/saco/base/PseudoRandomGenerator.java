/*
 * Source of the doubles the colony uses for roulette choice and initial trail values.
 */
package neo.saco.base;

import java.io.Serializable;

public interface PseudoRandomGenerator extends Serializable {

    /**
     * @see java.util.Random#nextDouble()
     */
    double nextDouble();
}
