/*
 * Stand-in for padl.generator.helper.ModelGenerator, outside code that no registry serves: builds
 * the model of a project from its class files (read with ASM, in folders or a JAR), or from its
 * Java sources compiled by ecj's batch compiler first.
 */
package padl.generator.helper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.jdt.core.compiler.batch.BatchCompiler;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import padl.analysis.UnsupportedSourceModelException;
import padl.analysis.repository.AACRelationshipsAnalysis;
import padl.kernel.IAbstractLevelModel;
import padl.kernel.ICodeLevelModel;
import padl.kernel.IConstituent;
import padl.kernel.IContainer;
import padl.kernel.IField;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IGhost;
import padl.kernel.IIdiomLevelModel;
import padl.kernel.IMethod;
import padl.kernel.IMethodInvocation;
import padl.kernel.IOperation;
import padl.kernel.impl.CodeLevelModel;
import padl.kernel.impl.Constituent;
import padl.kernel.impl.Factory;
import padl.statement.creator.classfiles.ConditionalModelAnnotator;
import padl.statement.creator.classfiles.LOCModelAnnotator;

public final class ModelGenerator {

	private static final Factory factory = Factory.getInstance();

	/**
	 * What one class file declares, kept until every class is read and references can be
	 * resolved.
	 */
	private static final class ClassFile {
		Constituent entity;
		String superName;
		String[] interfaces;
		final List<Body> bodies = new ArrayList<Body>();
	}

	/**
	 * The parameters, calls and field accesses of one operation, as the class file names them.
	 */
	private static final class Body {
		IOperation operation;
		String descriptor;
		final List<String[]> calls = new ArrayList<String[]>();
		final List<String[]> fieldUses = new ArrayList<String[]>();
	}

	private final CodeLevelModel model;
	private final Map<String, ClassFile> classes = new LinkedHashMap<String, ClassFile>();
	private final Map<String, IFirstClassEntity> ghosts = new HashMap<String, IFirstClassEntity>();

	private ModelGenerator(String name) {
		model = factory.createCodeLevelModel(name);
	}

	public static IIdiomLevelModel generateModelFromClassFilesDirectories(String[] paths)
			throws UnsupportedSourceModelException {
		ModelGenerator generator = new ModelGenerator(String.join(",", paths));
		forEachClass(paths, generator::read);
		generator.resolve();
		ICodeLevelModel model = (ICodeLevelModel) new ConditionalModelAnnotator(paths).invoke(generator.model);
		model = (ICodeLevelModel) new LOCModelAnnotator(paths).invoke(model);
		return (IIdiomLevelModel) new AACRelationshipsAnalysis().invoke(model);
	}

	public static IIdiomLevelModel generateModelFromJAR(String path) throws UnsupportedSourceModelException {
		return generateModelFromClassFilesDirectories(new String[] { path });
	}

	/**
	 * Compiles every Java file below the folder into a temporary folder, going on past errors,
	 * and builds the model of the class files obtained.
	 */
	public static IIdiomLevelModel generateModelFromJavaFilesDirectoriesUsingEclipse(String path)
			throws IOException, UnsupportedSourceModelException {
		Path classFiles = Files.createTempDirectory("model");
		try {
			BatchCompiler.compile(new String[] { "-17", "-g", "-nowarn", "-proceedOnError", "-d",
					classFiles.toString(), path }, new PrintWriter(System.out), new PrintWriter(System.err), null);
			return generateModelFromClassFilesDirectories(new String[] { classFiles.toString() });
		} finally {
			try (Stream<Path> files = Files.walk(classFiles)) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	/**
	 * Hands a reader of every class file below the folders, or in the JARs, named by the paths.
	 */
	public static void forEachClass(String[] paths, Consumer<ClassReader> reader) {
		try {
			for (String path : paths) {
				File file = new File(path);
				if (file.isDirectory()) {
					List<Path> classFiles;
					try (Stream<Path> files = Files.walk(file.toPath())) {
						classFiles = files.filter(p -> p.toString().endsWith(".class")).sorted()
								.collect(Collectors.toList());
					}
					for (Path classFile : classFiles) {
						reader.accept(new ClassReader(Files.readAllBytes(classFile)));
					}
				} else if (file.isFile()) {
					try (ZipFile zip = new ZipFile(file)) {
						Enumeration<? extends ZipEntry> entries = zip.entries();
						while (entries.hasMoreElements()) {
							ZipEntry entry = entries.nextElement();
							if (entry.getName().endsWith(".class")) {
								try (InputStream in = zip.getInputStream(entry)) {
									reader.accept(new ClassReader(in));
								}
							}
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Hands each operation of the model that a class file on the paths declares, with its
	 * visitor, to a visitor made for it.
	 */
	public static void visitOperations(String[] paths, IAbstractLevelModel model,
			Function<IOperation, MethodVisitor> visitors) {
		forEachClass(paths, reader -> {
			IFirstClassEntity entity = entityOf(model, reader.getClassName());
			reader.accept(new ClassVisitor(Opcodes.ASM9) {
				public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
						String[] exceptions) {
					IConstituent operation = entity == null ? null
							: entity.getConstituentFromID(operationID(name, descriptor));
					return operation instanceof IOperation ? visitors.apply((IOperation) operation) : null;
				}
			}, ClassReader.SKIP_FRAMES);
		});
	}

	/**
	 * @return the class or member class of the model that the internal name names, or null
	 */
	public static IFirstClassEntity entityOf(IAbstractLevelModel model, String internalName) {
		IFirstClassEntity entity = model.getTopLevelEntityFromID(Type.getObjectType(internalName).getClassName());
		int nested = internalName.lastIndexOf('$');
		if (entity == null && nested > 0) {
			IFirstClassEntity outer = entityOf(model, internalName.substring(0, nested));
			IConstituent member = outer == null ? null
					: outer.getConstituentFromID(Type.getObjectType(internalName).getClassName());
			entity = member instanceof IFirstClassEntity ? (IFirstClassEntity) member : null;
		}
		return entity;
	}

	/**
	 * @return "name(type,...)" with the source names of the parameter types
	 */
	public static String operationID(String name, String descriptor) {
		return name + Stream.of(Type.getArgumentTypes(descriptor)).map(Type::getClassName)
				.collect(Collectors.joining(",", "(", ")"));
	}

	private static String typeName(Type type) {
		return (type.getSort() == Type.ARRAY ? type.getElementType() : type).getClassName();
	}

	private static int cardinality(Type type) {
		return type.getSort() == Type.ARRAY ? 2 : 1;
	}

	private void read(ClassReader reader) {
		int access = reader.getAccess();
		String name = reader.getClassName();
		if ((access & (Opcodes.ACC_SYNTHETIC | Opcodes.ACC_MODULE)) != 0 || classes.containsKey(name)) {
			return;
		}
		ClassFile classFile = new ClassFile();
		classFile.superName = reader.getSuperName();
		classFile.interfaces = reader.getInterfaces();
		char[] id = Type.getObjectType(name).getClassName().toCharArray();
		char[] simpleName = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('$')) + 1).toCharArray();
		classFile.entity = (Constituent) (name.indexOf('$') > 0 ? factory.createMemberClass(id, simpleName)
				: factory.createClass(id, simpleName));
		classFile.entity.setModifiers(access);
		classes.put(name, classFile);
		reader.accept(new ClassVisitor(Opcodes.ASM9) {
			public void visitInnerClass(String inner, String outer, String innerName, int innerAccess) {
				if (inner.equals(name)) {
					classFile.entity.setModifiers(classFile.entity.getModifiers() | (innerAccess & Opcodes.ACC_STATIC));
				}
			}

			public FieldVisitor visitField(int fieldAccess, String fieldName, String descriptor, String signature,
					Object value) {
				if ((fieldAccess & Opcodes.ACC_SYNTHETIC) == 0) {
					Type type = Type.getType(descriptor);
					IField field = factory.createField(fieldName.toCharArray(), fieldName.toCharArray(),
							typeName(type).toCharArray(), cardinality(type));
					((Constituent) field).setModifiers(fieldAccess);
					classFile.entity.addConstituent(field);
				}
				return null;
			}

			public MethodVisitor visitMethod(int methodAccess, String methodName, String descriptor,
					String signature, String[] exceptions) {
				if ((methodAccess & (Opcodes.ACC_SYNTHETIC | Opcodes.ACC_BRIDGE)) != 0
						|| methodName.equals("<clinit>")) {
					return null;
				}
				Body body = new Body();
				body.operation = operation(operationID(methodName, descriptor), methodName, descriptor);
				((Constituent) body.operation).setModifiers(methodAccess);
				body.descriptor = descriptor;
				classFile.entity.addConstituent(body.operation);
				classFile.bodies.add(body);
				return new MethodVisitor(Opcodes.ASM9) {
					public void visitMethodInsn(int opcode, String owner, String calledName, String calledDescriptor,
							boolean isInterface) {
						body.calls.add(new String[] { owner, calledName, calledDescriptor });
					}

					public void visitFieldInsn(int opcode, String owner, String fieldName, String fieldDescriptor) {
						body.fieldUses.add(new String[] { owner, fieldName });
					}
				};
			}
		}, ClassReader.SKIP_FRAMES | ClassReader.SKIP_DEBUG);
	}

	private static IOperation operation(String id, String name, String descriptor) {
		if (name.equals("<init>")) {
			return factory.createConstructor(id.toCharArray(), name.toCharArray());
		}
		IMethod method = factory.createMethod(id.toCharArray(), name.toCharArray());
		method.setReturnType(typeName(Type.getReturnType(descriptor)).toCharArray());
		return method;
	}

	/**
	 * Places every class read in its package or its outer class, then links the inheritance,
	 * the parameter types, the invocations and the fields used.
	 */
	private void resolve() {
		for (Map.Entry<String, ClassFile> entry : classes.entrySet()) {
			String name = entry.getKey();
			IFirstClassEntity entity = (IFirstClassEntity) entry.getValue().entity;
			ClassFile outer = name.indexOf('$') > 0 ? classes.get(name.substring(0, name.lastIndexOf('$'))) : null;
			if (outer != null) {
				outer.entity.addConstituent(entity);
			} else {
				String packageName = name.lastIndexOf('/') < 0 ? "" : name.substring(0, name.lastIndexOf('/')).replace('/', '.');
				IContainer container = model.getPackage(packageName);
				if (container == null) {
					container = factory.createPackage(packageName.toCharArray());
					model.addConstituent(container);
				}
				container.addConstituent(entity);
			}
		}
		for (ClassFile classFile : classes.values()) {
			IFirstClassEntity entity = (IFirstClassEntity) classFile.entity;
			if (classFile.superName != null) {
				entity.addInheritedEntity(entityNamed(classFile.superName));
			}
			for (String anInterface : classFile.interfaces) {
				entity.addInheritedEntity(entityNamed(anInterface));
			}
		}
		for (ClassFile classFile : classes.values()) {
			for (Body body : classFile.bodies) {
				for (Type type : Type.getArgumentTypes(body.descriptor)) {
					body.operation.addConstituent(factory.createParameter(typeEntity(type), cardinality(type)));
				}
				for (String[] call : body.calls) {
					if (!call[0].startsWith("[")) {
						addInvocation(body.operation, entityNamed(call[0]), call[1], call[2]);
					}
				}
				for (String[] fieldUse : body.fieldUses) {
					IField field = fieldOf(entityNamed(fieldUse[0]), fieldUse[1]);
					if (field != null && !body.operation.getUsedFields().contains(field)) {
						body.operation.getUsedFields().add(field);
					}
				}
			}
		}
	}

	/**
	 * @return the class read under that internal name, or the ghost standing for it
	 */
	private IFirstClassEntity entityNamed(String internalName) {
		ClassFile classFile = classes.get(internalName);
		if (classFile != null) {
			return (IFirstClassEntity) classFile.entity;
		}
		return ghosts.computeIfAbsent(internalName, name -> {
			String id = Type.getObjectType(name).getClassName();
			IGhost ghost = factory.createGhost(id.toCharArray(), id.substring(id.lastIndexOf('.') + 1).toCharArray());
			model.addGhost(ghost);
			return ghost;
		});
	}

	/**
	 * @return the entity of a parameter's type; a primitive type gets a ghost kept out of the model
	 */
	private IFirstClassEntity typeEntity(Type type) {
		Type element = type.getSort() == Type.ARRAY ? type.getElementType() : type;
		if (element.getSort() == Type.OBJECT) {
			return entityNamed(element.getInternalName());
		}
		return ghosts.computeIfAbsent(element.getDescriptor(),
				name -> factory.createGhost(element.getClassName().toCharArray(), element.getClassName().toCharArray()));
	}

	/**
	 * @return the entity and its ancestors, nearest first, the superclass before the interfaces
	 */
	private static List<IFirstClassEntity> lineOf(IFirstClassEntity entity) {
		List<IFirstClassEntity> line = new ArrayList<IFirstClassEntity>();
		line.add(entity);
		for (int i = 0; i < line.size(); i++) {
			line.get(i).getIteratorOnInheritedEntities().forEachRemaining(parent -> {
				if (!line.contains(parent)) {
					line.add(parent);
				}
			});
		}
		return line;
	}

	/**
	 * The called operation is the one the target or its nearest ancestor declares; a library one
	 * is held by the nearest ghost, which gets it when it does not hold it yet.
	 */
	private static void addInvocation(IOperation caller, IFirstClassEntity owner, String name, String descriptor) {
		String id = operationID(name, descriptor);
		List<IFirstClassEntity> line = lineOf(owner);
		IFirstClassEntity target = line.stream().filter(entity -> entity.getConstituentFromID(id) instanceof IOperation)
				.findFirst().orElseGet(() -> line.stream().filter(entity -> entity instanceof IGhost).findFirst().orElse(null));
		if (target != null) {
			if (target.getConstituentFromID(id) == null) {
				IOperation operation = operation(id, name, descriptor);
				operation.setPublic(true);
				target.addConstituent(operation);
			}
			IMethodInvocation invocation = factory.createMethodInvocation(0, 1, 0, target);
			invocation.setCalledMethod((IOperation) target.getConstituentFromID(id));
			caller.addConstituent(invocation);
		}
	}

	/**
	 * @return the field of the model that the owner or its nearest ancestor declares, or null
	 */
	private static IField fieldOf(IFirstClassEntity owner, String name) {
		for (IFirstClassEntity entity : lineOf(owner)) {
			if (!(entity instanceof IGhost) && entity.getConstituentFromID(name) instanceof IField) {
				return (IField) entity.getConstituentFromID(name);
			}
		}
		return null;
	}
}
