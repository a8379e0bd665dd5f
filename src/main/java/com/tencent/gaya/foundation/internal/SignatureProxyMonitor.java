/*
 * Finds, by reflection, a field of an object whose class declares methods matching a fixed
 * signature string, and swaps it for a dynamic proxy. injectProxy scans the object's declared
 * fields, skipping primitives and types whose name contains java or android. The first field
 * holding a matching object is replaced by a proxy over that object's interfaces. When
 * nullProxyLevel is above zero, a null field of a matching type instead gets a proxy with no
 * target. ProxyInvocationHandler compares each call's signature with basicSignature; on a match it
 * builds a ReportLogger.ReportRecord from the arguments and passes it to report with the tag
 * buglyqqpro. It then forwards the call to the wrapped object, or returns a default for the return
 * type.
 */
package com.tencent.gaya.foundation.internal;

import android.text.TextUtils;

import com.tencent.gaya.foundation.monitor.bugly.BuglyQQMonitor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 方法签名监控的代理监控类
 */
public final class SignatureProxyMonitor extends BuglyQQMonitor {
    /**
     * 应该存在的类方法签名字符串
     */
    private static final String fullSignature = "boolean:(boolean,java.lang.String,java.lang.String,java.lang.String,java.lang.String,long,java.lang.String,java.lang.String,java.lang.String,java.lang.String,)$$"
            + "[B:(boolean,java.lang.String,java.lang.String,java.lang.String,long,)$$"
            + "java.lang.String:(boolean,java.lang.String,java.lang.String,java.lang.String,long,)$$"
            + "boolean:(boolean,)$$"
            + "void:(boolean,)$$";

    /**
     * 监控方法签名字符串
     */
    private final String basicSignature = "boolean:(boolean,java.lang.String,java.lang.String,java.lang.String,java.lang.String,long,java.lang.String,java.lang.String,java.lang.String,java.lang.String,)$$";

    public SignatureProxyMonitor() {
    }

    /**
     * Concatenates methodSignature of every declared method in getDeclaredMethods order and
     * requires an exact match with fullSignature, so both the method set and its order must agree;
     * an extra method or an empty class gives false.
     */
    private static boolean isSignatureClass(Class<?> clz) {
        if (clz == null) {
            return false;
        }
        Method[] methods = clz.getDeclaredMethods();
        StringBuilder methodSign = new StringBuilder();
        for (Method m : methods) {
            methodSign.append(methodSignature(m));
        }
        String mixSign = methodSign.toString();
        return !TextUtils.isEmpty(mixSign) && fullSignature.equals(mixSign);
    }

    /**
     * Builds the return type name, a colon, then the parameter type names in parentheses each
     * followed by a comma, then $$. For example, void m(boolean) gives void:(boolean,)$$, and a
     * byte[] return type is named [B.
     */
    private static String methodSignature(Method method) {
        StringBuilder methodSign = new StringBuilder();
        methodSign.append(method.getReturnType().getName()).append(":(");
        for (Class<?> clz : method.getParameterTypes()) {
            methodSign.append(clz.getName()).append(",");
        }
        methodSign.append(")$$");
        return methodSign.toString();
    }

    private static boolean isSignatureObject(Object o) {
        //如果对象非空, 判断对象签名
        return o != null && isSignatureClass(o.getClass());
    }

    /**
     * 代理 {@link Object} 内的目标属性
     *
     * @param obj 需要被代理或检查的对象
     * @return 是否已将某个属性替换为代理
     */
    @Override
    public final boolean injectProxy(Object obj) {
        try {
            // getDeclaredFields covers only fields declared by the object's own class; inherited
            // fields are not scanned.
            Field[] fields = obj.getClass().getDeclaredFields();
            for (Field field : fields) {
                //跳过基本数据类型及类型名含 java/android 的属性
                if (field.getType().isPrimitive() || field.getType().getName().contains("java") || field.getType().getName().contains("android")) {
                    continue;
                }
                // Records whether setAccessible(true) was needed, so it can be undone after the
                // field is replaced.
                boolean wasAccessible = true;
                if (!field.isAccessible()) {
                    wasAccessible = false;
                    field.setAccessible(true);
                }

                Object value = field.get(obj);
                if (isSignatureObject(value)) {
                    // The proxy implements only the interfaces the value's class declares
                    // directly. If the field's type is not among them, set throws, and the catch
                    // returns false.
                    Class<?>[] faces = value.getClass().getInterfaces();
                    //属性被设置为 ProxyInvocationHandler 的动态代理对象
                    field.set(obj, Proxy.newProxyInstance(obj.getClass().getClassLoader(), faces,
                            new ProxyInvocationHandler(value)));
                    if (!wasAccessible) {
                        field.setAccessible(false);
                    }
                    // Stops at the first replaced field; later fields are not examined.
                    return true;
                } else if (null == value && nullProxyLevel > 0) {
                    // A null field has no object to inspect, so its declared type is checked
                    // instead; this branch runs only when nullProxyLevel is positive.
                    if (isSignatureClass(field.getType())) {
                        Class<?>[] clazzes = field.getType().getInterfaces();
                        //没有接口时直接以属性类型本身作为代理接口
                        if (0 == clazzes.length) {
                            // Proxy.newProxyInstance accepts only interfaces, so this fallback
                            // works only when the field type is itself an interface.
                            clazzes = new Class[]{field.getType()};
                        }
                        //属性被设置为 ProxyInvocationHandler 的动态代理对象
                        field.set(obj, Proxy.newProxyInstance(obj.getClass().getClassLoader(), clazzes,
                                new ProxyInvocationHandler(null)));
                        if (!wasAccessible) {
                            field.setAccessible(false);
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection failure ends the whole scan with false.
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * 签名监控对象代理
     */
    final class ProxyInvocationHandler implements InvocationHandler {
        /**
         * The object that calls are forwarded to; it is null for proxies made for null fields,
         * which then answer with defaults.
         */
        final Object target;

        public ProxyInvocationHandler(Object original) {
            this.target = original;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                // Only calls whose full signature equals basicSignature are reported. args[2] is
                // not copied into the record, and -1 fills one of its slots.
                if (SignatureProxyMonitor.methodSignature(method).equals(basicSignature)) {
                    ReportLogger.trace();
                    ReportLogger.ReportRecord record = new ReportLogger.ReportRecord((Boolean) args[0], (String) args[1], (String) args[3], (String) args[4], -1, (Long) args[5], (String) args[6], (String) args[7], (String) args[8], (String) args[9]);
                    report(record, "buglyqqpro");
                }
                ReportLogger.trace();

            } catch (Exception e) {
                // Reporting errors, including failed argument casts, are printed and swallowed, so
                // the proxied call still proceeds.
                ReportLogger.trace();
                e.printStackTrace();
            }
            // With a wrapped target every call, reported or not, is forwarded and its result or
            // the target's own exception passes through unchanged.
            if (target != null) {
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }

            //没有原对象时按返回类型返回默认值
            String m = method.getGenericReturnType().toString();

            // getGenericReturnType().toString() gives "class java.lang.String" for classes and the
            // bare name for primitives, so these literals match String, byte[], boolean, void and
            // int.
            if (m.equals("class java.lang.String")) {
                ReportLogger.trace();
                return "";
            } else if (m.equals("class [B")) {
                ReportLogger.trace();
                return new byte[0];
            } else if (m.equals("boolean")) {
                ReportLogger.trace();
                // A target-less proxy answers false for the two boolean methods in fullSignature.
                return Boolean.FALSE;
            } else if (m.equals("void")) {
                ReportLogger.trace();
                return null;
            } else if (m.equals("int")) {
                ReportLogger.trace();
                return 0;
            }

            ReportLogger.trace();
            // Any other return type gets null.
            return null;
        }
    }
}
