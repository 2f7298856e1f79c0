/*
 * Adds to Problem one method that takes an ant, a smell name and an integer id and returns a list.
 */
package neo.saco.base;

import java.util.List;

public interface ProblemRefactoring extends Problem {

    List generateCountofSmells(Ant ant, String smellName, int idOperationrefactoring);
}
