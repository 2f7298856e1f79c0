/*
 * Runs the refactoring ant colony search: args[0] names the properties file, args[1] names the
 * log, the code model and the report, and args[2] is appended to the report name. After loading
 * properties and building the code model, it sets the ant length if unset and repeats the search
 * for the configured number of runs. Each run writes the best ant's fitness, refactorings and
 * smell counts to the report. It then records CPU time and the change in memory, and optionally
 * runs a QMOOD computation after the report is closed.
 */
package neo.saco.problems;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import neo.saco.base.ACORefactoring;
import neo.saco.base.Ant;

import swat.utils.SingleThreadCPUTimer;

import util.io.ProxyDisk;

/**
 * Runs the ant colony search for a refactoring sequence and writes a fitness
 * report for each run.
 */
public class Main {

    private static Logger logger;

    private static final String FORMAT = "%02d:%02d:%02d";

    /**
     * Splits milliseconds into hours and the remainders of minutes and seconds: 3,725,000 ms gives
     * 01:02:05. Hours are not wrapped at 24, so longer runs print more than two hour digits.
     */
    public static String parseTime(long milliseconds) {
        return String.format(FORMAT,
                TimeUnit.MILLISECONDS.toHours(milliseconds),
                TimeUnit.MILLISECONDS.toMinutes(milliseconds)
                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds)));

    }

    public static void main(String[] args) throws IOException {

        // memory in use before the runs, in MB
        Runtime rt = Runtime.getRuntime();
        double startMemory = (rt.totalMemory() - rt.freeMemory()) / 1024.0 / 1024.0;

        // Must run before set_logger, since it assigns the static logger that is passed to the
        // problem.
        getLogger(args[1]);

        SingleThreadCPUTimer timer = new SingleThreadCPUTimer();
        timer.startTimer();

        RefactGraph problem = new RefactGraph();
        problem.set_logger(logger);
        Properties prop = new Properties();
        try (FileInputStream propertiesFile = new FileInputStream(args[0])) {
            prop.load(propertiesFile);
        }

        // Backslashes become forward slashes so the report path is built the same way on Windows.
        String path = System.getProperty("user.dir").replace("\\","/") + "/FitnessReport-" + args[1] + args[2] + ".txt";

        PrintWriter writer = new PrintWriter(ProxyDisk.getInstance().fileAbsoluteOutput(path));

        HashSet<String> desiredQMOODFunctions = new HashSet<String>(Arrays.asList("reus", "flex", "under", "effect", "ext"));

        problem.setParameters(prop, desiredQMOODFunctions);

        // detectedAntipatterns has no default, so the properties file must define it; the other
        // properties read here fall back to 0 or 1.
        String[] detectedAntipatterns = prop.getProperty("detectedAntipatterns").split(",");
        int generateConflictRefactoringFile = Integer.parseInt(prop.getProperty("generateConflictRefactoringFile", "0"));

        problem.get_refactoringAbstractModel().setAntipatterns(detectedAntipatterns);
        problem.generateCodeModel(args[1]);
        double globFit = problem.getGlobalFitnessOfOriginalSystem();
        writer.write("Fitness original system:" + globFit);
        ACORefactoring aco = new ACORefactoring(problem);
        aco.setParameters(prop);

        // A length of 0 after setParameters means one step per refactoring opportunity plus one,
        // so 12 opportunities give ants of length 13.
        if (aco.getLength() == 0) {

            aco.setLength(problem.get_refactoringAbstractModel().numberOfRefactoringOpportunities() + 1);
            logger.info("ant Length equal to the number of refactoring opp+1:" + aco.getLength());
        }

        int NSteps = Integer.parseInt(prop.getProperty("runs", "1"));
        prop.list(writer);
        int performQMOOD = Integer.parseInt(prop.getProperty("qmood", "0"));
        if (performQMOOD > 0) {
            aco.set_qmood(performQMOOD);
        }
        double sum = 0.0;
        for (int i = 0; i < NSteps; i++) {

            logger.info("Run:" + i);

            aco.run();

            Ant a = aco.getBestSolution();

            // sum accumulates each run's best fitness across the loop.
            sum = sum + a.fitness();

            writer.write("\n Number of refactoring opp. " + problem.getNumberOfRefactoringOpportunities());
            System.out.println("step:" + i + "\tfitness achieved: " + a.fitness());
            writer.write("\nstep:" + i + "\t" + a.fitness());
            writer.write(" ant total Nodes:" + a.getTotalnumNodes());
            writer.write(" ref.success:" + a.getRefactoringsStatus()[0]);
            writer.write(" ref.failed:" + a.getRefactoringsStatus()[1]);
            // Called before the best ant's smell summary is written below.
            aco.generateCountofsmellsBestAnt(args[1]);

            writer.write("\n" + a.getRefactoringOperations());
            writer.write("\nBest ant defect count");
            for (String defect : a.get_resumeSmellDetection()) {
                writer.write("\n" + defect);
            }

            writer.write("\n Number of evaluations: " + ACORefactoring.getNumberOfEvaluations());

        }

        if (generateConflictRefactoringFile == 1) {
            problem.get_refactoringAbstractModel().generateConflictRefactoringFile();
        }

        //Get elapsed time in milliseconds
        long estimatedTime = timer.elapsedTimeInMilliseconds();
        System.out.println("\nTotal execution time: " + parseTime(estimatedTime));
        writer.write("\nTotal execution time: " + parseTime(estimatedTime));
        writer.write("\nMilliseconds: " + estimatedTime);

        // memory in use after the runs, in MB
        rt = Runtime.getRuntime();
        // Heap in use is total minus free memory; the difference from startMemory can be negative
        // if garbage collection ran.
        double endMemory = (rt.totalMemory() - rt.freeMemory()) / 1024.0 / 1024.0;
        System.out.println(" memory :" + (endMemory - startMemory));
        writer.write("\nmemory used: " + (endMemory - startMemory));
        //// close  file
        writer.close();

        if (performQMOOD > 0) {
            // Runs after writer.close, so nothing from the QMOOD computation goes into the fitness
            // report.
            problem.computeQMOOD(args[1], false);
        }
    }

    /**
     * Attaches a file handler writing antLogFile-<logName>.log, with plain text formatting, to the
     * neo.saco.base logger. If the file cannot be opened, the stack trace is printed and the
     * logger is still set, only without that handler.
     */
    private static void getLogger(String logName) {
        logger = Logger.getLogger("neo.saco.base");
        FileHandler fh;

        try {

            // This block configure the logger with handler and formatter  
            fh = new FileHandler("antLogFile-" + logName + ".log");
            logger.addHandler(fh);
            SimpleFormatter formatter = new SimpleFormatter();
            fh.setFormatter(formatter);

        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
