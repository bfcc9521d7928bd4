/*
 * Maps functions to special signature info by their computed JVM signature, looked up in the
 * inherited signatureMap.
 */
package builtins.signatures

import builtins.isBuiltinFunction
import descriptors.FunctionDescriptor
import jvm.computeJvmSignature
import names.SpecialSignatureInfo
import overrides.firstOverridden

object SpecialBuiltinSignatures : SpecialGenericSignatures() {

    fun getBuiltinSignature(functionDescriptor: FunctionDescriptor): SpecialSignatureInfo? {
        // A null JVM signature returns null before any map lookup.
        return signatureMap[functionDescriptor.computeJvmSignature() ?: return null]
    }

    /**
     * Needs a builtin function and some overridden descriptor whose JVM signature is a
     * signatureMap key.
     */
    fun isSpecialSignatureOverride(functionDescriptor: FunctionDescriptor): Boolean =
            functionDescriptor.isBuiltinFunction &&
                    functionDescriptor.firstOverridden { signatureMap.containsKey(it.computeJvmSignature()) } != null

    /**
     * Both the name and the full JVM signature must match.
     */
    fun FunctionDescriptor.isRemoveAtFunction(): Boolean =
            name.asString() == "removeAt" && computeJvmSignature() == removeAtSignature.signature
}
