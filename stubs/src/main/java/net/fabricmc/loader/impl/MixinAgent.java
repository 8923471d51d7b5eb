// Stand-in for Fabric Loader's class loading: a java agent that weaves the mods' mixins with the real Mixin.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/** Hands every mod's mixin configs to Mixin and weaves each class as it loads. */
public final class MixinAgent implements ClassFileTransformer {
    /** The JDK, Mixin, ASM and this loader stay as they are. */
    private static final Pattern UNTOUCHED = Pattern.compile(
            "(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb/asm|net/fabricmc/loader/impl)/");

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        // Client and server share this JVM, so the client mixins must apply too.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        FabricLoaderImpl.mods().forEach(mod -> mod.getAsJsonArray("mixins")
                .forEach(config -> Mixins.addConfiguration(config.getAsString())));
        // Mixin applies nothing until it leaves its first phase; the call is not public.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new MixinAgent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || UNTOUCHED.matcher(name).lookingAt()) {
            return null;
        }
        try {
            String className = name.replace('/', '.');
            return MixinServiceImpl.transformer.transformClassBytes(className, className, bytes);
        } catch (Throwable e) {
            // The JVM would swallow this and load the class unwoven; an empty class fails the load instead.
            System.err.println("Could not weave " + name);
            e.printStackTrace();
            return new byte[0];
        }
    }
}
