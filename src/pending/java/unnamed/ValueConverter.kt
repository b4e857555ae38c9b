/*
 * Picks one small conversion from the kind given at construction, all behind one invoke. It
 * rebuilds paragraph and span style values from saved lists and wraps Ints and Longs in value
 * types. It packs two floats into one Long and back, and reads keys and ids. It sets entries on a
 * property receiver, draws a random number, and measures deletion spans around the cursor of an
 * editing state. Each branch casts its argument to the shape that branch expects, so the wrong
 * shape throws ClassCastException. The deletion branches all take the cursor from the low 32 bits
 * of selection and return null when nothing can be deleted.
 */
package unnamed

import com.prisarex.lmplayground.data.SystemPromptEntity
import java.util.ArrayList

/**
 * Each kind is a separate conversion. Kinds 0 to 7 rebuild text style values from their saved list
 * or Int form. (Kind 21, the system prompts query, is in src/main.)
 */
class ValueConverter(val kind: Int) : FrameFunction {
    /**
     * The suppression covers the List casts; each entry's type is checked only when that entry is
     * later cast or restored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Unit is returned by the branches that act only through a side effect or a cast: 10, 17,
        // 19, 20 and 24.
        val done = Unit
        return when (this.kind) {
            0 -> {
                // The list needs at least nine entries, or reading list[8] throws
                // IndexOutOfBoundsException.
                val list = o as List<Any?>
                // Entries 0, 1, 2, 6 and 7 are required, and a null there fails the !! with a
                // NullPointerException. Entries 3, 4, 5 and 8 treat false or null as absent.
                val textAlign = (list[0]?.let { StyleSavers.alignSaver.restore.invoke(it) as TextAlignValue? })!!.value
                val textDirection = (list[1]?.let { StyleSavers.directionSaver.restore.invoke(it) as TextDirectionValue? })!!.value
                val lineHeight = (list[2]?.let { StyleSavers.textUnitSaver.restore.invoke(it) as TextUnitValue? })!!.value
                // For optional entries a restore that itself returns null also gives null, not an
                // error.
                val indent = list[3].let { if (it == false || it == null) null else (StyleSavers.indentSaver.restore as FrameFunction).invoke(it) as TextIndentValue? }
                val platformStyle = list[4].let { if (it == false || it == null) null else (SaverSupport.platformParagraphSaver.restore as FrameFunction).invoke(it) as PlatformParagraphAttributes? }

                val lineHeightStyle = list[5].let { if (it == false || it == null) null else (StyleSavers.lineHeightStyleSaver.restore as FrameFunction).invoke(it) as LineHeightStyleValue? }
                // Unlike the other optional-style entries, the !! here makes false throw as well
                // as null, because false is mapped to null first.
                val lineBreak = (list[6].let { if (it == false || it == null) null else (SaverSupport.lineBreakSaver.restore as FrameFunction).invoke(it) as LineBreakValue? })!!.value
                val hyphens = (list[7]?.let { StyleSavers.hyphensSaver.restore.invoke(it) as HyphensValue? })!!.value

                val textMotion = list[8].let { if (it == false || it == null) null else (SaverSupport.textMotionSaver.restore as FrameFunction).invoke(it) as TextMotionValue? }

                // Arguments follow the saved order, entries 0 through 8.
                return ParagraphAttributes(textAlign, textDirection, lineHeight, indent, platformStyle, lineHeightStyle, lineBreak, hyphens, textMotion)
            }

            1 -> {
                // The list needs at least fourteen entries, since list[13] is read.
                val list = o as List<Any?>
                // A stored false stands for the unspecified color.
                val color = (list[0]?.let { if (it == false) ColorValue(ColorValue.unspecified) else ColorValue(SaverSupport.toColorValue(it as Int)) })!!.value
                // Read once and used for both fontSize at entry 1 and letterSpacing at entry 7.
                val textUnitRestore = StyleSavers.textUnitSaver.restore
                val fontSize = (list[1]?.let { textUnitRestore.invoke(it) as TextUnitValue? })!!.value


                val fontWeight = list[2].let { if (it == false || it == null) null else (StyleSavers.fontWeightSaver.restore as FrameFunction).invoke(it) as FontWeightValue? }
                val fontStyle = list[3].let { if (it == false || it == null) null else (StyleSavers.fontStyleSaver.restore as FrameFunction).invoke(it) as FontStyleValue? }
                val fontSynthesis = list[4].let { if (it == false || it == null) null else (StyleSavers.fontSynthesisSaver.restore as FrameFunction).invoke(it) as FontSynthesisValue? }

                // Entry 5 is never read, and the sixth constructor argument is always null.
                val featureSettings = list[6]?.let { it as String }
                // Required like fontSize: a null entry or a null restore throws
                // NullPointerException.
                val letterSpacing = (list[7]?.let { textUnitRestore.invoke(it) as TextUnitValue? })!!.value



                val baselineShift = list[8].let { if (it == false || it == null) null else (StyleSavers.baselineShiftSaver.restore as FrameFunction).invoke(it) as BaselineShiftValue? }
                val transform = list[9].let { if (it == false || it == null) null else (StyleSavers.geometricTransformSaver.restore as FrameFunction).invoke(it) as GeometricTransformValue? }

                val locales = list[10].let { if (it == false || it == null) null else (StyleSavers.localeListSaver.restore as FrameFunction).invoke(it) as LocaleListValue? }
                // As with entry 0, false restores the unspecified color, any other value must be
                // an Int, and null throws.
                val background = (list[11]?.let { if (it == false) ColorValue(ColorValue.unspecified) else ColorValue(SaverSupport.toColorValue(it as Int)) })!!.value
                val decoration = list[12].let { if (it == false || it == null) null else (StyleSavers.decorationSaver.restore as FrameFunction).invoke(it) as TextDecorationValue? }

                val shadow = list[13].let { if (it == false || it == null) null else (StyleSavers.shadowSaver.restore as FrameFunction).invoke(it) as ShadowValue? }
                return SpanAttributes(color, fontSize, fontWeight, fontStyle, fontSynthesis, null, featureSettings, letterSpacing, baselineShift, transform, locales, background, decoration, shadow, 49184)
            }

            2 -> {
                // Exactly two entries are read, and any further entries are ignored.
                val list = o as List<Any>
                // The saved order is padding flag first and emoji support second, the reverse of
                // the constructor's argument order. Both entries are required.
                val includePadding = (list[0] as Boolean?)!!
                // False is mapped to null and then fails the !!, so only a value that restores to
                // non-null is accepted.
                val emojiSupport = ((list[1] as Any?).let { if (it == false || it == null) null else (SaverSupport.emojiSupportSaver.restore as FrameFunction).invoke(it) as EmojiSupportValue? })!!.value
                return PlatformParagraphAttributes(emojiSupport, includePadding)
            }

            // Kinds 3, 4, 6 and 7 only wrap the Int they get; null or a non-Int throws.
            3 -> {
                val value = o as Int
                return EmojiSupportValue(value)
            }

            4 -> {
                val value = o as Int
                return LineBreakValue(value)
            }

            5 -> {
                val list = o as List<Any>
                val linearity = ((list[0] as Any?).let { if (it == false || it == null) null else (SaverSupport.linearitySaver.restore as FrameFunction).invoke(it) as LinearityValue? })!!.value
                // Both entries are required, and a null linearity or subpixel flag throws.
                val subpixel = (list[1] as Boolean?)!!
                return TextMotionValue(linearity, subpixel)
            }

            6 -> {
                val value = o as Int
                return LinearityValue(value)
            }

            7 -> {
                val value = o as Int
                return IntValue(value)
            }

            8 -> {
                // Only a non-null status whose state is 2 yields false. A null status yields true.
                val status = o as StatusHolder?
                if (status?.state == 2) {
                    return false
                }
                return true
            }

            9 -> {
                // The result is the key of the holder's entry, returned as is.
                val holder = o as EntryHolder
                return holder.entry.key
            }

            10 -> {
                // Kind 10 stores Unit under markerKey, and kind 19 stores true under flagKey; both
                // return Unit.
                val receiver = o as PropertyReceiver
                receiver.set(PropertyKeys.markerKey, done)
                return done
            }

            11 -> {
                val position = o as FrameTime
                // The mask clears the sign bit of each 32-bit half, so the check ignores the sign
                // of both coordinates. x sits in the high half and y in the low half.
                val packed = position.packedValue
                // Unspecified positions map to the shared unspecified pair.
                if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L) {
                    val x = Float.fromBits((packed shr 32).toInt())
                    // packedValue is read again here, giving the same bits as packed; the low half
                    // holds y.
                    val y = Float.fromBits((position.packedValue and 0xffffffffL).toInt())
                    return FloatPair(x, y)
                }
                // VectorDefaults.unspecified is returned for every position whose magnitude bits
                // match the unspecified pattern, whatever the signs.
                return VectorDefaults.unspecified
            }

            12 -> {
                val pair = o as FloatPair
                // The low half is masked because a negative raw bit pattern, such as that of
                // -1.0f, would otherwise sign-extend and overwrite x in the high half.
                val packed = (pair.first.toRawBits().toLong() shl 32) or (pair.second.toRawBits().toLong() and 0xffffffffL)
                // For example, (1.0f, 2.0f) has raw bits 0x3F800000 and 0x40000000 and packs to
                // 0x3F80000040000000. Kind 11 turns that value back into the same pair.
                return FrameTime(packed)
            }

            13 -> {
                val value = o as Long
                return LongValue(value)
            }

            14 -> {
                // The result lies in 65536..2147483647, since 2147418112 + 65536 = 2147483648, one
                // past Int.MAX_VALUE, and the bound of nextInt is exclusive.
                return RandomSource.shared.javaRandom().nextInt(2147418112) + 65536
            }

            15 -> {
                // True only for a null argument, whatever the kind of a non-null one.
                return o == null
            }

            16 -> {
                val item = o as KeyedItem
                return item.key
            }

            17 -> {
                // The cast only checks the argument's type. A wrong type throws
                // ClassCastException, and otherwise nothing else happens.
                o as CallbackScope
                return done
            }

            19 -> {
                val receiver = o as PropertyReceiver
                receiver.set(PropertyKeys.flagKey, true)
                return done
            }

            20 -> {
                // As with kind 17, only the cast's type check takes effect.
                o as CallbackValue
                return done
            }

            22 -> {
                // Kinds 22 and 23 both return the record's id unchanged.
                val record = o as SystemPromptEntity
                return record.id
            }

            23 -> {
                val record = o as SystemPromptEntity
                return record.id
            }

            24 -> {
                // A non-Float argument throws; a Float is discarded and Unit is returned.
                o as Float
                return done
            }

            25 -> {
                val state = o as EditingState
                // The text is read before the cursor check, so the buffer must be present even
                // when the cursor is at 0.
                val text = state.buffer.text
                // The cursor is the low 32 bits of selection. For example, cursor 5 with a
                // previous boundary at 3 gives DeletionSpan(2, 0), removing two units before the
                // cursor.
                val cursor = (state.selection and 0xFFFFFFFFL).toInt()
                val previous: Int
                if (cursor > 0) {
                    // The finder is fetched on every call and may be null.
                    val finder = TextOffsets.boundaryFinder()
                    if (finder == null) {
                        // When there is no boundary finder, or it finds no boundary, the step back
                        // is one code point, so a surrogate pair is removed whole.
                        previous = if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1
                    } else {
                        // The search starts one unit before the cursor. A negative result counts
                        // as no boundary found.
                        val boundary = finder.previousBoundary(text, cursor - 1)
                        previous = if (boundary < 0) {
                            if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1
                        } else {
                            boundary
                        }
                    }
                } else {
                    previous = -1
                }
                // At the start of the text there is nothing to delete, and null is returned.
                if (previous == -1) {
                    return null
                }
                // This is the same low half of selection as cursor, so before is the distance from
                // the previous boundary to the cursor.
                val end = (state.selection and 0xFFFFFFFFL).toInt()
                val before = end - previous
                return DeletionSpan(before, 0)
            }

            26 -> {
                val state = o as EditingState
                val text = state.buffer.text
                val cursor = (state.selection and 0xFFFFFFFFL).toInt()
                // The next offset comes from TextOffsets, not from the boundary finder used by
                // kind 25.
                val next = TextOffsets.nextCharOffset(cursor, text)
                // A -1 from nextCharOffset means there is no character after the cursor, which
                // gives null.
                if (next == -1) {
                    return null
                }
                // For example, cursor 4 and next offset 6 give DeletionSpan(0, 2).
                val after = next - (state.selection and 0xFFFFFFFFL).toInt()
                return DeletionSpan(0, after)
            }

            27 -> {
                val state = o as EditingState
                // Unlike kinds 25 and 26, the offset comes from the editing state itself, as a
                // number that may be null.
                val number = state.previousOffset()
                // A null offset yields null. Otherwise the span runs from that offset up to the
                // cursor.
                if (number == null) {
                    return null
                }
                val offset = number.toInt()
                val end = (state.selection and 0xFFFFFFFFL).toInt()
                val before = end - offset
                return DeletionSpan(before, 0)
            }

            28 -> {
                val state = o as EditingState
                val number = state.nextOffset()
                // As in kind 27, a null offset means there is nothing to delete after the cursor.
                if (number == null) {
                    return null
                }
                val offset = number.toInt()
                val end = (state.selection and 0xFFFFFFFFL).toInt()
                // For example, cursor 2 and next offset 7 give DeletionSpan(0, 5).
                val after = offset - end
                return DeletionSpan(0, after)
            }

            else -> {
                val state = o as EditingState
                // Any kind not matched above lands here and must get an EditingState, or the cast
                // throws ClassCastException.
                val number = state.lineStartOffset()
                if (number == null) {
                    return null
                }
                val offset = number.toInt()
                val end = (state.selection and 0xFFFFFFFFL).toInt()
                // This deletes back to the line start. For example, cursor 3 with line start 0
                // gives DeletionSpan(3, 0).
                val before = end - offset
                return DeletionSpan(before, 0)
            }
        }
    }
}
