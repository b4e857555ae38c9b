package com.prisarex.llamacpp

import android.os.Parcel
import android.os.Parcelable

/**
 * Sampling and context configuration.
 *
 * @property contextSize Context window in tokens.
 * @property temperature Sampling temperature; higher values increase randomness.
 * @property topP Nucleus sampling probability threshold.
 * @property repetitionPenalty Applied to repeated tokens to discourage repetition.
 * @property topK Keeps only the K most likely tokens at each step.
 * @property minP Minimum probability relative to the top token; filters unlikely options.
 * @property seed RNG seed.
 * @property thinkingBudget Token budget for reasoning.
 * @property systemPrompt System prompt.
 */
data class SamplerParams(
    val contextSize: Int,
    val temperature: Float,
    val topP: Float,
    val repetitionPenalty: Float,
    val topK: Int,
    val minP: Float,
    val seed: Int,
    val thinkingBudget: Int,
    val systemPrompt: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SamplerParams> =
            object : Parcelable.Creator<SamplerParams> {
                // Fields are read in exactly the order writeToParcel writes them. A parcel carries
                // no field names, so reordering or inserting a field silently shifts every later
                // value. The non-null assertion holds because systemPrompt is non-nullable and is
                // always written.
                override fun createFromParcel(parcel: Parcel) =
                    SamplerParams(
                        contextSize = parcel.readInt(),
                        temperature = parcel.readFloat(),
                        topP = parcel.readFloat(),
                        repetitionPenalty = parcel.readFloat(),
                        topK = parcel.readInt(),
                        minP = parcel.readFloat(),
                        seed = parcel.readInt(),
                        thinkingBudget = parcel.readInt(),
                        systemPrompt = parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<SamplerParams?> = arrayOfNulls(size)
            }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(contextSize)
        dest.writeFloat(temperature)
        dest.writeFloat(topP)
        dest.writeFloat(repetitionPenalty)
        dest.writeInt(topK)
        dest.writeFloat(minP)
        dest.writeInt(seed)
        dest.writeInt(thinkingBudget)
        dest.writeString(systemPrompt)
    }
}
