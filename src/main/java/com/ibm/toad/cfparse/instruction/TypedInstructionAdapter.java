/*
 * Turns each instruction event into a call on one per-opcode handler method, so a subclass reacts
 * only to the opcodes it overrides. The listener entry point, handleInstruction, takes the
 * instruction and the opcode from the event. It switches on that opcode and passes the same
 * instruction to the handler whose name matches the opcode's mnemonic. An opcode whose handler is
 * not overridden has no effect, and an opcode with no case in the switch reaches no handler at
 * all. The class keeps no fields, so any state carried from one event to the next belongs to the
 * subclass.
 */
package com.ibm.toad.cfparse.instruction;

/**
 * This class is a convenient way for consumers of instructions to deal with the wide range of instructions.
 * It saves you from doing a wide switch statement dealing with the InstructionEvent.
 * 
 * This class dispatches each event to a handler method named after the opcode.  This allows a derived class to receive
 * only the event methods it cares about.  Every handler method here does nothing.
 * 
 * The way this is used is to extend this class and override the specific handler methods the derived class cares about.
 *
 */

public class TypedInstructionAdapter implements InstructionEventListener {

	/**
	 * Handlers are declared in no set order. Each one is tied to its opcode only by the case in
	 * handleInstruction that calls it, so a handler added here is never called until a case for
	 * its opcode is added too.
	 */
	public void DSTORE_1(BaseInstruction instruction){}

	/**
	 * Reached from case 0xa7. The narrow and wide jumps arrive through separate handlers, so a
	 * subclass tracking branches must override both this and GOTO_W (case 0xc8).
	 */
	public void GOTO(BaseInstruction instruction){}

	/**
	 * The conditional branches against zero, IFEQ, IFNE, IFLT, IFGE, IFGT and IFLE, each have
	 * their own handler scattered through the class. A subclass that treats them alike must
	 * override all six.
	 */
	public void IFLE(BaseInstruction instruction){}

	public void D2F(BaseInstruction instruction){}

	public void DUP2_X2(BaseInstruction instruction){}

	public void DUP(BaseInstruction instruction){}

	/**
	 * Opcode 0xc1 arrives here, while 0xe1 goes to INSTANCEOF_QUICK, so type-test logic placed
	 * only in this override misses the quick form.
	 */
	public void INSTANCEOF(BaseInstruction instruction){}

	public void GOTO_W(BaseInstruction instruction){}

	public void IALOAD(BaseInstruction instruction){}

	public void LALOAD(BaseInstruction instruction){}

	public void FALOAD(BaseInstruction instruction){}

	public void AALOAD(BaseInstruction instruction){}

	public void BALOAD(BaseInstruction instruction){}

	public void IFGE(BaseInstruction instruction){}

	/**
	 * Reached from case 0xcb, the first of the quick cases that run without a gap up to 0xe4 in
	 * handleInstruction.
	 */
	public void LDC_QUICK(BaseInstruction instruction){}

	public void LDC2_W_QUICK(BaseInstruction instruction){}

	public void I2L(BaseInstruction instruction){}

	public void ARRAYLENGTH(BaseInstruction instruction){}

	public void PUTFIELD2_QUICK(BaseInstruction instruction){}

	public void INVOKENONVIRTUAL_QUICK(BaseInstruction instruction){}

	public void ACONST_NULL(BaseInstruction instruction){}

	public void LSUB(BaseInstruction instruction){}

	/**
	 * Reached from case 0xbf. Nothing in the dispatcher treats a throw differently from any other
	 * opcode; it is one call and then the method returns.
	 */
	public void ATHROW(BaseInstruction instruction){}

	public void DSTORE_2(BaseInstruction instruction){}

	public void IINC(BaseInstruction instruction){}

	public void DSUB(BaseInstruction instruction){}

	public void IREM(BaseInstruction instruction){}

	public void FREM(BaseInstruction instruction){}

	public void F2D(BaseInstruction instruction){}

	public void INVOKESPECIAL(BaseInstruction instruction){}

	/**
	 * Constant loads are split across LDC (0x12), LDC_W (0x13) and LDC2_W (0x14), plus three quick
	 * counterparts at 0xcb to 0xcd. A subclass collecting every constant load has six handlers to
	 * override.
	 */
	public void LDC2_W(BaseInstruction instruction){}

	public void IRETURN(BaseInstruction instruction){}

	public void LRETURN(BaseInstruction instruction){}

	public void FRETURN(BaseInstruction instruction){}

	public void DCONST_1(BaseInstruction instruction){}

	/**
	 * The six return forms IRETURN, LRETURN, FRETURN, DRETURN, ARETURN and RETURN occupy 0xac to
	 * 0xb1, and each has its own handler. This one receives 0xb0.
	 */
	public void ARETURN(BaseInstruction instruction){}

	/**
	 * Method calls reach four handlers by opcode, 0xb6 to 0xb9, for virtual, special, static and
	 * interface calls. Seven more arrive through quick variants at 0xd6 to 0xdb and 0xe2. This one
	 * receives 0xb9.
	 */
	public void INVOKEINTERFACE(BaseInstruction instruction){}

	public void LDIV(BaseInstruction instruction){}

	public void DDIV(BaseInstruction instruction){}

	public void LAND(BaseInstruction instruction){}

	public void LDC_W(BaseInstruction instruction){}

	public void DSTORE_3(BaseInstruction instruction){}

	public void I2S(BaseInstruction instruction){}

	public void CHECKCAST(BaseInstruction instruction){}

	public void IF_ICMPLT(BaseInstruction instruction){}

	public void IXOR(BaseInstruction instruction){}

	public void ISTORE_0(BaseInstruction instruction){}

	public void LSTORE_0(BaseInstruction instruction){}

	public void FSTORE_0(BaseInstruction instruction){}

	public void ASTORE_0(BaseInstruction instruction){}

	public void L2D(BaseInstruction instruction){}

	public void INVOKEVIRTUAL(BaseInstruction instruction){}

	public void IFNONNULL(BaseInstruction instruction){}

	public void IADD(BaseInstruction instruction){}

	public void FADD(BaseInstruction instruction){}

	public void IF_ICMPGT(BaseInstruction instruction){}

	public void NEWARRAY(BaseInstruction instruction){}

	/**
	 * Array creation is spread over NEWARRAY (0xbc), ANEWARRAY (0xbd), MULTIANEWARRAY (0xc5) and
	 * the quick forms at 0xde and 0xdf. This handler sees only 0xc5.
	 */
	public void MULTIANEWARRAY(BaseInstruction instruction){}

	public void GETFIELD_QUICK(BaseInstruction instruction){}

	public void PUTSTATIC_QUICK(BaseInstruction instruction){}

	public void GETSTATIC2_QUICK(BaseInstruction instruction){}

	public void INVOKEVIRTUAL_QUICK(BaseInstruction instruction){}

	public void POP2(BaseInstruction instruction){}

	public void INVOKESUPER_QUICK(BaseInstruction instruction){}

	public void INVOKEVIRTUALOBJECT_QUICK(BaseInstruction instruction){}

	public void MULTIANEWARRAY_QUICK(BaseInstruction instruction){}

	public void IF_ICMPLE(BaseInstruction instruction){}

	public void IFEQ(BaseInstruction instruction){}

	/**
	 * Opcodes 0xfe and 0xff are the only dispatched codes above 0xe4, reaching IMPDEP1 and
	 * IMPDEP2. Every code from 0xe5 to 0xfd falls through the switch with no handler called.
	 */
	public void IMPDEP1(BaseInstruction instruction){}

	public void DLOAD_0(BaseInstruction instruction){}

	public void ISTORE(BaseInstruction instruction){}

	public void LSTORE(BaseInstruction instruction){}

	public void FSTORE(BaseInstruction instruction){}

	public void ASTORE(BaseInstruction instruction){}

	public void DASTORE(BaseInstruction instruction){}

	public void CASTORE(BaseInstruction instruction){}

	public void SASTORE(BaseInstruction instruction){}

	public void IF_ICMPGE(BaseInstruction instruction){}

	public void LOR(BaseInstruction instruction){}

	/**
	 * Case 0xdc routes here and case 0xba routes to XXXUNUSEDXXX. Overriding one of these is the
	 * only way a subclass sees events carrying those two codes.
	 */
	public void XXXUNUSEDXXX2(BaseInstruction instruction){}

	public void FCONST_0(BaseInstruction instruction){}

	public void ICONST_0(BaseInstruction instruction){}

	public void LCONST_0(BaseInstruction instruction){}

	public void I2D(BaseInstruction instruction){}

	/**
	 * Reached from case 0xca, which sits between JSR_W at 0xc9 and the first quick case at 0xcb.
	 */
	public void BREAKPOINT(BaseInstruction instruction){}

	public void ISTORE_1(BaseInstruction instruction){}

	public void LSTORE_1(BaseInstruction instruction){}

	public void FSTORE_1(BaseInstruction instruction){}

	public void ASTORE_1(BaseInstruction instruction){}

	/**
	 * Field access comes through GETSTATIC 0xb2, PUTSTATIC 0xb3, GETFIELD 0xb4 and PUTFIELD 0xb5.
	 * Ten quick variants add to these, from 0xce to 0xd5 and at 0xe3 and 0xe4, each with its own
	 * handler.
	 */
	public void GETFIELD(BaseInstruction instruction){}

	/**
	 * Protected, so outside this package the adapter can be created only through a subclass; a
	 * bare instance would react to nothing. Subclass constructors that name no other constructor
	 * call this one implicitly.
	 */
	protected TypedInstructionAdapter(){
		
	}
	
	public void LSHR(BaseInstruction instruction){}

	public void GETSTATIC(BaseInstruction instruction){}

	public void INVOKESTATIC(BaseInstruction instruction){}

	public void POP(BaseInstruction instruction){}

	public void IMPDEP2(BaseInstruction instruction){}

	public void INEG(BaseInstruction instruction){}

	public void FNEG(BaseInstruction instruction){}

	public void ICONST_4(BaseInstruction instruction){}

	/**
	 * Reached from case 0xe2. The wide quick variants at 0xe2 to 0xe4 are the last three codes in
	 * the contiguous quick range.
	 */
	public void INVOKEVIRTUAL_QUICK_W(BaseInstruction instruction){}

	public void GETFIELD_QUICK_W(BaseInstruction instruction){}

	public void DLOAD_1(BaseInstruction instruction){}

	public void LMUL(BaseInstruction instruction){}

	public void D2L(BaseInstruction instruction){}

	public void D2I(BaseInstruction instruction){}

	public void LSHL(BaseInstruction instruction){}

	public void ISTORE_2(BaseInstruction instruction){}

	public void LSTORE_2(BaseInstruction instruction){}

	public void FSTORE_2(BaseInstruction instruction){}

	public void ASTORE_2(BaseInstruction instruction){}

	public void IOR(BaseInstruction instruction){}

	public void FCMPG(BaseInstruction instruction){}

	public void DSTORE(BaseInstruction instruction){}

	public void DMUL(BaseInstruction instruction){}

	/**
	 * Subroutine control reaches three handlers: JSR at 0xa8, RET here at 0xa9 and JSR_W at 0xc9.
	 */
	public void RET(BaseInstruction instruction){}

	public void ICONST_1(BaseInstruction instruction){}

	public void LCONST_1(BaseInstruction instruction){}

	public void FCONST_1(BaseInstruction instruction){}

	public void SWAP(BaseInstruction instruction){}

	public void L2F(BaseInstruction instruction){}

	public void DCMPG(BaseInstruction instruction){}

	public void IFNE(BaseInstruction instruction){}

	/**
	 * Chooses the handler by the opcode the event reports, not by anything read from the
	 * instruction. It hands every handler the same instruction reference. A subclass overriding
	 * this method must call super.handleInstruction(event), or none of the per-opcode handlers
	 * will fire.
	 */
	public void handleInstruction(InstructionEvent event) {
		// Fetched once before the switch so each case can pass it on directly. A null instruction
		// is forwarded unchanged to the chosen handler.
		BaseInstruction instruction = event.getInstruction();
		// There is no default branch. An opcode with no case, such as any value from 0xe5 to 0xfd,
		// leaves the method without a call and without an error. Java rejects duplicate case
		// labels at compile time, so two cases can never claim the same opcode.
		switch( event.getOpCode()){
			// Cases are ordered mostly by mnemonic rather than by value. Their order never changes
			// which case runs, because the switch matches on the value alone.
			case 0x32 :
				AALOAD(instruction);
			// Every case ends in break. Removing one would let control fall into the next case and
			// fire a second handler for the same event; for opcode 0x32, for example, AALOAD would
			// be followed by AASTORE.
			break;

			case 0x53 :
				AASTORE(instruction);
			break;

			case 0x1 :
				ACONST_NULL(instruction);
			break;

			case 0x19 :
				ALOAD(instruction);
			break;

			case 0x2a :
				ALOAD_0(instruction);
			break;

			case 0x2b :
				ALOAD_1(instruction);
			break;

			case 0x2c :
				ALOAD_2(instruction);
			break;

			case 0x2d :
				ALOAD_3(instruction);
			break;

			case 0xbd :
				ANEWARRAY(instruction);
			break;

			case 0xb0 :
				ARETURN(instruction);
			break;

			case 0xbe :
				ARRAYLENGTH(instruction);
			break;

			case 0x3a :
				ASTORE(instruction);
			break;

			case 0x4b :
				ASTORE_0(instruction);
			break;

			case 0x4c :
				ASTORE_1(instruction);
			break;

			case 0x4d :
				ASTORE_2(instruction);
			break;

			case 0x4e :
				ASTORE_3(instruction);
			break;

			case 0xbf :
				ATHROW(instruction);
			break;

			case 0x33 :
				BALOAD(instruction);
			break;

			case 0x54 :
				BASTORE(instruction);
			break;

			case 0x10 :
				BIPUSH(instruction);
			break;

			case 0xca :
				BREAKPOINT(instruction);
			break;

			case 0x34 :
				CALOAD(instruction);
			break;

			case 0x55 :
				CASTORE(instruction);
			break;

			case 0xc0 :
				CHECKCAST(instruction);
			break;

			case 0x90 :
				D2F(instruction);
			break;

			case 0x8e :
				D2I(instruction);
			break;

			case 0x8f :
				D2L(instruction);
			break;

			case 0x63 :
				DADD(instruction);
			break;

			case 0x31 :
				DALOAD(instruction);
			break;

			case 0x52 :
				DASTORE(instruction);
			break;

			case 0x98 :
				DCMPG(instruction);
			break;

			case 0x97 :
				DCMPL(instruction);
			break;

			case 0xe :
				DCONST_0(instruction);
			break;

			case 0xf :
				DCONST_1(instruction);
			break;

			case 0x6f :
				DDIV(instruction);
			break;

			case 0x18 :
				DLOAD(instruction);
			break;

			// The _0 to _3 forms have their own cases: 0x26 to 0x29 map in turn to DLOAD_0 through
			// DLOAD_3. The indexed form DLOAD has a separate case at 0x18, so local-variable
			// tracking must cover all five.
			case 0x26 :
				DLOAD_0(instruction);
			break;

			case 0x27 :
				DLOAD_1(instruction);
			break;

			case 0x28 :
				DLOAD_2(instruction);
			break;

			case 0x29 :
				DLOAD_3(instruction);
			break;

			case 0x6b :
				DMUL(instruction);
			break;

			case 0x77 :
				DNEG(instruction);
			break;

			case 0x73 :
				DREM(instruction);
			break;

			case 0xaf :
				DRETURN(instruction);
			break;

			case 0x39 :
				DSTORE(instruction);
			break;

			case 0x47 :
				DSTORE_0(instruction);
			break;

			case 0x48 :
				DSTORE_1(instruction);
			break;

			case 0x49 :
				DSTORE_2(instruction);
			break;

			case 0x4a :
				DSTORE_3(instruction);
			break;

			case 0x67 :
				DSUB(instruction);
			break;

			case 0x59 :
				DUP(instruction);
			break;

			case 0x5a :
				DUP_X1(instruction);
			break;

			case 0x5b :
				DUP_X2(instruction);
			break;

			case 0x5c :
				DUP2(instruction);
			break;

			case 0x5d :
				DUP2_X1(instruction);
			break;

			case 0x5e :
				DUP2_X2(instruction);
			break;

			case 0x8d :
				F2D(instruction);
			break;

			case 0x8b :
				F2I(instruction);
			break;

			case 0x8c :
				F2L(instruction);
			break;

			case 0x62 :
				FADD(instruction);
			break;

			case 0x30 :
				FALOAD(instruction);
			break;

			case 0x51 :
				FASTORE(instruction);
			break;

			case 0x96 :
				FCMPG(instruction);
			break;

			case 0x95 :
				FCMPL(instruction);
			break;

			case 0xb :
				FCONST_0(instruction);
			break;

			case 0xc :
				FCONST_1(instruction);
			break;

			case 0xd :
				FCONST_2(instruction);
			break;

			case 0x6e :
				FDIV(instruction);
			break;

			case 0x17 :
				FLOAD(instruction);
			break;

			case 0x22 :
				FLOAD_0(instruction);
			break;

			case 0x23 :
				FLOAD_1(instruction);
			break;

			case 0x24 :
				FLOAD_2(instruction);
			break;

			case 0x25 :
				FLOAD_3(instruction);
			break;

			case 0x6a :
				FMUL(instruction);
			break;

			case 0x76 :
				FNEG(instruction);
			break;

			case 0x72 :
				FREM(instruction);
			break;

			case 0xae :
				FRETURN(instruction);
			break;

			case 0x38 :
				FSTORE(instruction);
			break;

			case 0x43 :
				FSTORE_0(instruction);
			break;

			case 0x44 :
				FSTORE_1(instruction);
			break;

			case 0x45 :
				FSTORE_2(instruction);
			break;

			case 0x46 :
				FSTORE_3(instruction);
			break;

			case 0x66 :
				FSUB(instruction);
			break;

			case 0xb4 :
				GETFIELD(instruction);
			break;

			case 0xb2 :
				GETSTATIC(instruction);
			break;

			case 0xa7 :
				GOTO(instruction);
			break;

			case 0xc8 :
				GOTO_W(instruction);
			break;

			case 0x91 :
				I2B(instruction);
			break;

			case 0x92 :
				I2C(instruction);
			break;

			case 0x87 :
				I2D(instruction);
			break;

			case 0x86 :
				I2F(instruction);
			break;

			case 0x85 :
				I2L(instruction);
			break;

			case 0x93 :
				I2S(instruction);
			break;

			case 0x60 :
				IADD(instruction);
			break;

			case 0x2e :
				IALOAD(instruction);
			break;

			case 0x7e :
				IAND(instruction);
			break;

			case 0x4f :
				IASTORE(instruction);
			break;

			// Case 0x2 maps to ICONST_M1, then 0x3 to 0x8 map to ICONST_0 through ICONST_5, one
			// handler per pushed value.
			case 0x2 :
				ICONST_M1(instruction);
			break;

			case 0x3 :
				ICONST_0(instruction);
			break;

			case 0x4 :
				ICONST_1(instruction);
			break;

			case 0x5 :
				ICONST_2(instruction);
			break;

			case 0x6 :
				ICONST_3(instruction);
			break;

			case 0x7 :
				ICONST_4(instruction);
			break;

			case 0x8 :
				ICONST_5(instruction);
			break;

			case 0x6c :
				IDIV(instruction);
			break;

			case 0xa5 :
				IF_ACMPEQ(instruction);
			break;

			case 0xa6 :
				IF_ACMPNE(instruction);
			break;

			case 0x9f :
				IF_ICMPEQ(instruction);
			break;

			case 0xa2 :
				IF_ICMPGE(instruction);
			break;

			case 0xa3 :
				IF_ICMPGT(instruction);
			break;

			case 0xa4 :
				IF_ICMPLE(instruction);
			break;

			case 0xa1 :
				IF_ICMPLT(instruction);
			break;

			case 0xa0 :
				IF_ICMPNE(instruction);
			break;

			case 0x99 :
				IFEQ(instruction);
			break;

			case 0x9c :
				IFGE(instruction);
			break;

			case 0x9d :
				IFGT(instruction);
			break;

			case 0x9e :
				IFLE(instruction);
			break;

			case 0x9b :
				IFLT(instruction);
			break;

			case 0x9a :
				IFNE(instruction);
			break;

			case 0xc7 :
				IFNONNULL(instruction);
			break;

			case 0xc6 :
				IFNULL(instruction);
			break;

			case 0x84 :
				IINC(instruction);
			break;

			case 0x15 :
				ILOAD(instruction);
			break;

			case 0x1a :
				ILOAD_0(instruction);
			break;

			case 0x1b :
				ILOAD_1(instruction);
			break;

			case 0x1c :
				ILOAD_2(instruction);
			break;

			case 0x1d :
				ILOAD_3(instruction);
			break;

			case 0xfe :
				IMPDEP1(instruction);
			break;

			case 0xff :
				IMPDEP2(instruction);
			break;

			case 0x68 :
				IMUL(instruction);
			break;

			case 0x74 :
				INEG(instruction);
			break;

			case 0xc1 :
				INSTANCEOF(instruction);
			break;

			case 0xb9 :
				INVOKEINTERFACE(instruction);
			break;

			case 0xb8 :
				INVOKESTATIC(instruction);
			break;

			case 0xb7 :
				INVOKESPECIAL(instruction);
			break;

			case 0xb6 :
				INVOKEVIRTUAL(instruction);
			break;

			case 0x80 :
				IOR(instruction);
			break;

			case 0x70 :
				IREM(instruction);
			break;

			case 0xac :
				IRETURN(instruction);
			break;

			case 0x78 :
				ISHL(instruction);
			break;

			case 0x7a :
				ISHR(instruction);
			break;

			case 0x36 :
				ISTORE(instruction);
			break;

			case 0x3b :
				ISTORE_0(instruction);
			break;

			case 0x3c :
				ISTORE_1(instruction);
			break;

			case 0x3d :
				ISTORE_2(instruction);
			break;

			case 0x3e :
				ISTORE_3(instruction);
			break;

			case 0x64 :
				ISUB(instruction);
			break;

			case 0x7c :
				IUSHR(instruction);
			break;

			case 0x82 :
				IXOR(instruction);
			break;

			case 0xa8 :
				JSR(instruction);
			break;

			case 0xc9 :
				JSR_W(instruction);
			break;

			case 0x8a :
				L2D(instruction);
			break;

			case 0x89 :
				L2F(instruction);
			break;

			case 0x88 :
				L2I(instruction);
			break;

			case 0x61 :
				LADD(instruction);
			break;

			case 0x2f :
				LALOAD(instruction);
			break;

			case 0x7f :
				LAND(instruction);
			break;

			case 0x50 :
				LASTORE(instruction);
			break;

			case 0x94 :
				LCMP(instruction);
			break;

			case 0x9 :
				LCONST_0(instruction);
			break;

			case 0xa :
				LCONST_1(instruction);
			break;

			case 0x12 :
				LDC(instruction);
			break;

			case 0x13 :
				LDC_W(instruction);
			break;

			case 0x14 :
				LDC2_W(instruction);
			break;

			case 0x6d :
				LDIV(instruction);
			break;

			case 0x16 :
				LLOAD(instruction);
			break;

			case 0x1e :
				LLOAD_0(instruction);
			break;

			case 0x1f :
				LLOAD_1(instruction);
			break;

			case 0x20 :
				LLOAD_2(instruction);
			break;

			case 0x21 :
				LLOAD_3(instruction);
			break;

			case 0x69 :
				LMUL(instruction);
			break;

			case 0x75 :
				LNEG(instruction);
			break;

			case 0xab :
				LOOKUPSWITCH(instruction);
			break;

			case 0x81 :
				LOR(instruction);
			break;

			case 0x71 :
				LREM(instruction);
			break;

			case 0xad :
				LRETURN(instruction);
			break;

			case 0x79 :
				LSHL(instruction);
			break;

			case 0x7b :
				LSHR(instruction);
			break;

			case 0x37 :
				LSTORE(instruction);
			break;

			case 0x3f :
				LSTORE_0(instruction);
			break;

			case 0x40 :
				LSTORE_1(instruction);
			break;

			case 0x41 :
				LSTORE_2(instruction);
			break;

			case 0x42 :
				LSTORE_3(instruction);
			break;

			case 0x65 :
				LSUB(instruction);
			break;

			case 0x7d :
				LUSHR(instruction);
			break;

			case 0x83 :
				LXOR(instruction);
			break;

			case 0xc2 :
				MONITORENTER(instruction);
			break;

			case 0xc3 :
				MONITOREXIT(instruction);
			break;

			case 0xc5 :
				MULTIANEWARRAY(instruction);
			break;

			case 0xbb :
				NEW(instruction);
			break;

			case 0xbc :
				NEWARRAY(instruction);
			break;

			// Opcode 0x0 maps to NOP, so an event whose opcode is zero still reaches a handler
			// rather than falling through.
			case 0x0 :
				NOP(instruction);
			break;

			case 0x57 :
				POP(instruction);
			break;

			case 0x58 :
				POP2(instruction);
			break;

			case 0xb5 :
				PUTFIELD(instruction);
			break;

			case 0xb3 :
				PUTSTATIC(instruction);
			break;

			case 0xa9 :
				RET(instruction);
			break;

			case 0xb1 :
				RETURN(instruction);
			break;

			case 0x35 :
				SALOAD(instruction);
			break;

			case 0x56 :
				SASTORE(instruction);
			break;

			case 0x11 :
				SIPUSH(instruction);
			break;

			case 0x5f :
				SWAP(instruction);
			break;

			case 0xaa :
				TABLESWITCH(instruction);
			break;

			// The prefix opcode 0xc4 dispatches to WIDE as an event of its own. This switch never
			// combines it with any other event's opcode.
			case 0xc4 :
				WIDE(instruction);
			break;

			case 0xba :
				XXXUNUSEDXXX(instruction);
			break;

			// From here the cases run without a gap from 0xcb to 0xe4. Each routes to a quick
			// handler, except 0xdc, which goes to XXXUNUSEDXXX2.
			case 0xcb:
				LDC_QUICK(instruction);
			break;
			
			case 0xcc:
				LDC_W_QUICK(instruction);
			break;
			
			case 0xcd:
				LDC2_W_QUICK(instruction);
			break;
			
			case 0xce:
				GETFIELD_QUICK(instruction);
			break;
			
			case 0xcf:
				PUTFIELD_QUICK(instruction);
			break;
			
			case 0xd0:
				GETFIELD2_QUICK(instruction);
			break;
			
			case 0xd1:
				PUTFIELD2_QUICK(instruction);
			break;
			
			case 0xd2:
				GETSTATIC_QUICK(instruction);
			break;
			
			case 0xd3:
				PUTSTATIC_QUICK(instruction);
			break;
			
			case 0xd4:
				GETSTATIC2_QUICK(instruction);
			break;
			
			case 0xd5:
				PUTSTATIC2_QUICK(instruction);
			break;
			
			case 0xd6:
				INVOKEVIRTUAL_QUICK(instruction);
			break;
			
			case 0xd7:
				INVOKENONVIRTUAL_QUICK(instruction);
			break;
			
			case 0xd8:
				INVOKESUPER_QUICK(instruction);
			break;
			
			case 0xd9:
				INVOKESTATIC_QUICK(instruction);
			break;
			
			case 0xda:
				INVOKEINTERFACE_QUICK(instruction);
			break;
			
			case 0xdb:
				INVOKEVIRTUALOBJECT_QUICK(instruction);
			break;
			
			case 0xdc:
				XXXUNUSEDXXX2(instruction);
			break;
			
			case 0xdd:
				NEW_QUICK(instruction);
			break;
			
			case 0xde:
				ANEWARRAY_QUICK(instruction);
			break;
			
			case 0xdf:
				MULTIANEWARRAY_QUICK(instruction);
			break;
			
			case 0xe0:
				CHECKCAST_QUICK(instruction);
			break;
			
			case 0xe1:
				INSTANCEOF_QUICK(instruction);
			break;
			
			case 0xe2:
				INVOKEVIRTUAL_QUICK_W(instruction);
			break;
			
			case 0xe3:
				GETFIELD_QUICK_W(instruction);
			break;
			
			// 0xe4 is the highest code in the contiguous run. Above it only 0xfe and 0xff reach a
			// handler, through cases placed earlier in the switch.
			case 0xe4:
				PUTFIELD_QUICK_W(instruction);
			break;
			
		}
	}

	public void ISTORE_3(BaseInstruction instruction){}

	public void LSTORE_3(BaseInstruction instruction){}

	public void FSTORE_3(BaseInstruction instruction){}

	public void ASTORE_3(BaseInstruction instruction){}

	public void SIPUSH(BaseInstruction instruction){}

	public void IFNULL(BaseInstruction instruction){}

	public void DLOAD_2(BaseInstruction instruction){}

	public void I2C(BaseInstruction instruction){}

	/**
	 * Receives whatever instruction the event carries for opcode 0xc4. The class keeps no fields,
	 * so any link between this event and a later one must be held by the subclass.
	 */
	public void WIDE(BaseInstruction instruction){}

	public void IUSHR(BaseInstruction instruction){}

	public void LUSHR(BaseInstruction instruction){}

	public void LCMP(BaseInstruction instruction){}

	public void DUP_X1(BaseInstruction instruction){}

	public void IF_ICMPEQ(BaseInstruction instruction){}

	public void IF_ACMPEQ(BaseInstruction instruction){}

	public void ISUB(BaseInstruction instruction){}

	public void FSUB(BaseInstruction instruction){}

	public void ICONST_2(BaseInstruction instruction){}

	public void FCONST_2(BaseInstruction instruction){}

	public void LREM(BaseInstruction instruction){}

	public void ANEWARRAY(BaseInstruction instruction){}

	public void DLOAD_3(BaseInstruction instruction){}

	public void I2F(BaseInstruction instruction){}

	public void NEW(BaseInstruction instruction){}

	public void LDC(BaseInstruction instruction){}

	public void IDIV(BaseInstruction instruction){}

	public void FDIV(BaseInstruction instruction){}

	public void ILOAD_0(BaseInstruction instruction){}

	public void LLOAD_0(BaseInstruction instruction){}

	public void FLOAD_0(BaseInstruction instruction){}

	public void ALOAD_0(BaseInstruction instruction){}

	public void IASTORE(BaseInstruction instruction){}

	public void LASTORE(BaseInstruction instruction){}

	public void FASTORE(BaseInstruction instruction){}

	public void AASTORE(BaseInstruction instruction){}

	public void BASTORE(BaseInstruction instruction){}

	public void DREM(BaseInstruction instruction){}

	public void ICONST_3(BaseInstruction instruction){}

	public void IAND(BaseInstruction instruction){}

	public void DRETURN(BaseInstruction instruction){}

	public void RETURN(BaseInstruction instruction){}

	/**
	 * Reached from case 0xc9. Together with JSR and RET, it is one of three handlers a subclass
	 * needs for subroutine jumps.
	 */
	public void JSR_W(BaseInstruction instruction){}

	public void DUP_X2(BaseInstruction instruction){}

	/**
	 * Reached from case 0xaa, and LOOKUPSWITCH from 0xab. The dispatcher passes the instruction on
	 * as is, so an override must read any jump-table operands from that instruction itself.
	 */
	public void TABLESWITCH(BaseInstruction instruction){}

	public void FCMPL(BaseInstruction instruction){}

	public void CALOAD(BaseInstruction instruction){}

	public void SALOAD(BaseInstruction instruction){}

	public void FLOAD(BaseInstruction instruction){}

	public void ALOAD(BaseInstruction instruction){}

	public void ILOAD(BaseInstruction instruction){}

	public void LLOAD(BaseInstruction instruction){}

	public void DALOAD(BaseInstruction instruction){}

	public void LXOR(BaseInstruction instruction){}

	public void JSR(BaseInstruction instruction){}

	public void LDC_W_QUICK(BaseInstruction instruction){}

	public void PUTFIELD_QUICK(BaseInstruction instruction){}

	public void GETFIELD2_QUICK(BaseInstruction instruction){}

	public void DUP2(BaseInstruction instruction){}

	public void PUTSTATIC2_QUICK(BaseInstruction instruction){}

	public void NEW_QUICK(BaseInstruction instruction){}

	public void ANEWARRAY_QUICK(BaseInstruction instruction){}

	public void CHECKCAST_QUICK(BaseInstruction instruction){}

	public void INSTANCEOF_QUICK(BaseInstruction instruction){}

	/**
	 * Reached from case 0x97, while DCMPG receives 0x98. The float pair FCMPL and FCMPG sits just
	 * below, at 0x95 and 0x96, and LCMP at 0x94.
	 */
	public void DCMPL(BaseInstruction instruction){}

	public void LADD(BaseInstruction instruction){}

	public void PUTFIELD_QUICK_W(BaseInstruction instruction){}

	public void ILOAD_1(BaseInstruction instruction){}

	public void LLOAD_1(BaseInstruction instruction){}

	public void FLOAD_1(BaseInstruction instruction){}

	public void ALOAD_1(BaseInstruction instruction){}

	public void DADD(BaseInstruction instruction){}

	public void IF_ICMPNE(BaseInstruction instruction){}

	public void IF_ACMPNE(BaseInstruction instruction){}

	public void NOP(BaseInstruction instruction){}

	public void F2L(BaseInstruction instruction){}

	public void F2I(BaseInstruction instruction){}

	public void PUTFIELD(BaseInstruction instruction){}

	public void MONITOREXIT(BaseInstruction instruction){}

	public void DSTORE_0(BaseInstruction instruction){}

	public void PUTSTATIC(BaseInstruction instruction){}

	/**
	 * Reached from case 0xab, next to TABLESWITCH at 0xaa. A subclass building a control-flow view
	 * must override both switch forms as well as the goto, jump and branch handlers.
	 */
	public void LOOKUPSWITCH(BaseInstruction instruction){}

	public void I2B(BaseInstruction instruction){}

	public void ICONST_5(BaseInstruction instruction){}

	public void BIPUSH(BaseInstruction instruction){}

	public void DLOAD(BaseInstruction instruction){}

	public void ILOAD_2(BaseInstruction instruction){}

	public void LLOAD_2(BaseInstruction instruction){}

	public void FLOAD_2(BaseInstruction instruction){}

	public void ALOAD_2(BaseInstruction instruction){}

	public void ISHR(BaseInstruction instruction){}

	public void GETSTATIC_QUICK(BaseInstruction instruction){}

	public void INVOKESTATIC_QUICK(BaseInstruction instruction){}

	public void INVOKEINTERFACE_QUICK(BaseInstruction instruction){}

	public void MONITORENTER(BaseInstruction instruction){}

	public void DUP2_X1(BaseInstruction instruction){}

	/**
	 * Target of case 0xba. Like every handler here, it does nothing unless a subclass overrides
	 * it.
	 */
	public void XXXUNUSEDXXX(BaseInstruction instruction){}

	public void LNEG(BaseInstruction instruction){}

	public void IFLT(BaseInstruction instruction){}

	public void L2I(BaseInstruction instruction){}

	public void IMUL(BaseInstruction instruction){}

	public void ILOAD_3(BaseInstruction instruction){}

	public void LLOAD_3(BaseInstruction instruction){}

	public void FLOAD_3(BaseInstruction instruction){}

	public void ALOAD_3(BaseInstruction instruction){}

	public void FMUL(BaseInstruction instruction){}

	public void DNEG(BaseInstruction instruction){}

	public void ISHL(BaseInstruction instruction){}

	/**
	 * Target of case 0x2, the lowest of the integer constant pushes. A subclass tracking integer
	 * literals also needs ICONST_0 to ICONST_5, BIPUSH (0x10) and SIPUSH (0x11).
	 */
	public void ICONST_M1(BaseInstruction instruction){}

	public void DCONST_0(BaseInstruction instruction){}

	/**
	 * Target of case 0x9d. In opcode order it lies between IFGE at 0x9c and IFLE at 0x9e, though
	 * not in this file's order.
	 */
	public void IFGT(BaseInstruction instruction){}

}
