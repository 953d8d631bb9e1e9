package gd;

import kotlin.jvm.functions.Function2;

/** kotlin.jvm.functions.Function2 under another name: i = invoke. */
public interface p_2 extends Function2<Object, Object, Object> {

    Object i(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return i(first, second);
    }
}
