/*
 * Builds each test method's sandbox class-loading configuration from Robolectric's default one. It
 * keeps all the default lists and changes only which class names the sandbox loader acquires
 * itself.
 */
package old;

import java.util.ArrayList;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric never loads javax.* in its sandbox; this makes it load the port's javax.microedition classes there too. */
public class MidpRunner extends RobolectricTestRunner {
	public MidpRunner(Class<?> c) throws InitializationError { super(c); }

	@Override protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod m) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(m));
		// Copies every list from the builder into a new configuration, so the anonymous subclass
		// differs only in shouldAcquire.
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, new ArrayList<>(b.instrumentedPackages),
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
				b.classesToNotInstrumentRegex) {
			@Override public boolean shouldAcquire(String name) {
				// khronos names fail this test and fall through to the default rule.
				return (name.startsWith("javax.microedition.") && !name.startsWith("javax.microedition.khronos."))
						|| super.shouldAcquire(name);
			}
		};
	}
}
