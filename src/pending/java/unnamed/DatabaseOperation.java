/*
 * Applies a fixed string argument to the value passed to invoke, with the operation code choosing
 * the step. Codes 0, 1, 5, 6, 7, 9 and 10 treat the value as an mv2 and write the argument into it
 * through kv2.b or kv2.c, some with extra writes. Code 8 passes the argument to
 * LlamaCpp.loadModelAt with an ILlamaService. Code 11 merges the argument with a string. Every
 * other code throws IllegalArgumentException.
 */
package unnamed;

import com.prisarex.llamacpp.ILlamaService;
import com.prisarex.llamacpp.LlamaCpp;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The operation code picks the action; argument is bound as the only SQL parameter or handed to
 * kv2 or LlamaCpp.
 */
public final class DatabaseOperation implements FrameFunction {
    public final int operation;
    public final String argument;

    public DatabaseOperation(int operation, String argument) {
        this.operation = operation;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o) {
        int operation = this.operation;
        Unit unit = Unit.INSTANCE;
        String argument = this.argument;
        switch (operation) {
            case 0: {
                mv2 config = (mv2) o;
                ze1[] properties = kv2.a;
                BooleanSemanticsKey text = hv2.j;
                ze1 property = kv2.a[3];
                // For code 0 the hv2.j entry is set before kv2.c writes the argument.
                config.a(text, new po1(1));
                kv2.c(config, argument);
                return unit;
            }
            case 1: {
                mv2 config = (mv2) o;
                kv2.b(config, argument);
                return unit;
            }
            case 5: {
                mv2 config = (mv2) o;
                kv2.c(config, argument);
                return unit;
            }
            case 6: {
                mv2 config = (mv2) o;
                kv2.b(config, argument);
                // After kv2.b, kv2.e is called with 5. Codes 6 and 7 run the same steps.
                kv2.e(config, 5);
                return unit;
            }
            case 7: {
                mv2 config = (mv2) o;
                kv2.b(config, argument);
                kv2.e(config, 5);
                return unit;
            }
            case 8:
                ILlamaService service = (ILlamaService) o;
                // Case 8 passes the argument and the service straight to LlamaCpp.loadModelAt.
                return LlamaCpp.loadModelAt(argument, service);
            case 9: {
                mv2 config = (mv2) o;
                kv2.c(config, argument);
                BooleanSemanticsKey text = hv2.t;
                ze1 property = kv2.a[11];
                // After kv2.c writes the argument, the hv2.t entry is set to 0.0F.
                config.a(text, 0.0F);
                return unit;
            }
            case 10: {
                mv2 config = (mv2) o;
                kv2.c(config, argument);
                return unit;
            }
            case 11: {
                String data = (String) o;
                // A null data throws here before w53.C0 ever sees it.
                Intrinsics.checkNotNullParameter(data, "it");
                if (w53.C0(data)) {
                    // When w53.C0 accepts data, the longer string wins and data wins ties: data
                    // "abc" and argument "ab" give "abc". Otherwise the two are joined.
                    return data.length() >= argument.length() ? data : argument;
                }
                // When w53.C0 rejects data, argument comes first: argument "ab" and data "cd" give
                // "abcd".
                return argument + data;
            }
            default:
                // The app's DAO query kinds (2-4, 12-14 and the lookup by text) are in src/main.
                throw new IllegalArgumentException("Unknown operation " + operation);
        }
    }

}
