/* Stand-in for sad.designsmell.detection.IDesignSmellDetection, outside code that no registry serves. */
package sad.designsmell.detection;

public interface IDesignSmellDetection {

	/**
	 * The keys of the property map of one smell found in a class.
	 */
	enum antiPatternsProp {
		/** the name of the smell */
		APName,
		/** LongParameterList: the bound on the number of parameters, a Double */
		NOParam_MaxBound,
		/** SpaghettiCode: the IDs of the long methods of the class */
		LongMethodSet,
		/** RefusedParentBequest: the IDs of the parents whose bequest is refused */
		ParentRefusedBequest,
		/** BindingResources2Early, ReleasingResources2Late: the ID of the invocation at fault */
		MethodInvocation
	}
}
