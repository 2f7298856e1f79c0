/*
 * Holds fixed settings for one compile run: a directory for pretty-printed output, a class output
 * directory, a compiler option list, a source root and an explicit list of source files. There are
 * no methods. Every member is a public static final field, set once when the class initializes and
 * read directly by other code in the package. The option list joins the CLASSPATH environment
 * variable with several jar and directory entries, and it points both the last classpath entry and
 * the "-d" target at bin_dir. As a result, classes written by one compile are visible on the
 * classpath of the next. The option list is an Iterable of strings, the form javax.tools
 * JavaCompiler.getTask takes for its options.
 */
package jct.examples;

import java.io.File;
import java.util.Arrays;

/**
 * The class is final and package-private and declares no constructor, so it has only the implicit
 * package-private one. It is read through its static fields and is not meant to be instantiated.
 */
final class PPT_CONSTANTS
{

	/**
	 * Constructing a java.io.File only records the path string. The directory is not created or
	 * checked for existence here, so any code writing into it must make sure it exists first.
	 */
	public final static File new_source_dir = new File(

	"/tmp/test-javac-aast-pretty-printer/");

	/**
	 * This is kept as a String rather than a File because it is concatenated straight into the
	 * option list below, once as the final classpath entry and once as the value after "-d". It is
	 * declared above options, which reads it by simple name. The trailing slash makes no
	 * difference to either use.
	 */
	public final static String bin_dir = "/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/eclipse-project/bin/";

	/**
	 * The list holds exactly four strings in this order: "-classpath", one joined path, "-d", then
	 * bin_dir. A compiler reads each flag's value from the element after it, so reordering the
	 * array would pair a flag with the wrong value. The joined path has eight colon-separated
	 * segments: the CLASSPATH value, four jars, the source directory, a javac jar and bin_dir. The
	 * CLASSPATH value may itself contain several entries. The colon is the path separator used on
	 * Unix-like systems. If CLASSPATH is unset, System.getenv returns null and string
	 * concatenation turns it into the text "null", so the first segment becomes "null" rather than
	 * being dropped. The environment is read once, at class initialization, so later changes to
	 * CLASSPATH are not seen. Arrays.asList returns a fixed-size list backed by the array, so code
	 * that casts the Iterable back to a List cannot add or remove elements.
	 */
	public final static Iterable<String> options = Arrays.asList(
			new String[]
			{ "-classpath", System.getenv("CLASSPATH") + ":"
					+ "/home/devuser/docs/boulot/UdeM/Maitrise/cvs/team-program-PADL/PADL.jar"
					+ ":"
					+ "/home/devuser/docs/boulot/UdeM/Maitrise/cvs/team-program-CPL/CPL.jar"
					+ ":"
					+ "/home/devuser/docs/boulot/UdeM/Maitrise/cvs/team-program-PADL-ClassFile-Creator/PADL_Creator_ClassFile.jar"
					+ ":"
					+ "/home/devuser/docs/boulot/UdeM/Maitrise/cvs/team-program-PADL-Analyses/PADL_Analyses.jar"
					+ ":" + "/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src"
					+ ":" + "/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/lib/javac.jar" + ":" + bin_dir, "-d",
					bin_dir });

	/**
	 * This is the same directory that appears as a classpath segment in options. It is also the
	 * common prefix of every path in java_files. If the source tree moves, all three places must
	 * change together or the listed files and the classpath will disagree.
	 */
	public static final String source_directory = "/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src";

	/**
	 * Source files are listed one by one rather than found by scanning source_directory. A new
	 * file added under that tree is therefore not included until it is appended here. The entries
	 * span five package directories: util, jct/tests, jct/tools, jct/kernel and jct/kernel/impl.
	 * Interfaces and implementation classes are interleaved rather than grouped or sorted. As with
	 * new_source_dir, creating these File objects does not check that the files exist, so a
	 * missing path surfaces only when a consumer opens it. The array is public and final only as a
	 * reference. Any code in the package can replace its elements, and the change is seen by every
	 * later reader.
	 */
	public static final File[] java_files = {
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/util/NullableReference.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/util/StrongReference.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/util/ListOfUnique.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/util/NotNullableReference.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/util/IndirectCollection.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/tests/JCTPrettyPrinterTester.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/tools/JCTPrettyPrinter.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/tools/JCTDistordedCreatorFromSourceCode.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTMethod.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTBlock.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTLabel.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTElement.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTLiteral.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTVisitor.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTType.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTThrow.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTElementContainer.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTCompilationUnit.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTVariable.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTIf.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/JCTKind.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTPrimitiveType.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTRootNode.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTImportable.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTParenthesis.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTNewClass.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTArrayType.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTBinaryOp.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTAssignement.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTSynchronized.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTSimpleSelector.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTClassMember.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTCast.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTDoWhile.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTIntersectionType.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTFor.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTClassType.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTRenamedRootNode.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTPrimitiveType.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTReturn.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTBinaryOp.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTErroneousExpression.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTVariable.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTNewArray.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTElement.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTEnhancedFor.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTBreakContinue.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTClass.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTUnaryOp.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTLabel.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTPath.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTElementContainer.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTImport.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTCatch.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTSynchronized.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTSwitch.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTAssignement.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTIf.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTTry.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTAssert.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTMethodInvocation.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTArrayType.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTPathPart.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTLiteral.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTParenthesis.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTConditionalOperator.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTCase.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTPackage.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTCompilationUnit.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTBlock.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTErroneousSelector.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTArrayAccess.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTMethod.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTRootNode.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTExpressionStatement.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTSimpleSelector.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTFactory.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTNewClass.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTEmptyStatement.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTThrow.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTMemberSelector.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/impl/JCTInstanceOf.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTFor.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTEnhancedFor.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTErroneousSelector.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTIntersectionType.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTPackage.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTCase.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTSwitch.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/JCTPrimitiveTypes.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTPathPart.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTCatch.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTTry.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTExpression.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTExpressionStatement.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTPath.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTReturn.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTClassType.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTArrayAccess.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTClassMember.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTNewArray.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTSelector.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTBreakContinue.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTUnaryOp.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTDoWhile.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTConditionalOperator.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTFactory.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTMemberSelector.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTErroneousExpression.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/JCTModifiers.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTStatement.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTMethodInvocation.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTIdentifiable.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTCast.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTClass.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTImport.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTInstanceOf.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTAssert.java"),
		new File("/home/devuser/docs/boulot/UdeM/Maitrise/Javac-AAST/src/jct/kernel/IJCTContainer.java") };
}
