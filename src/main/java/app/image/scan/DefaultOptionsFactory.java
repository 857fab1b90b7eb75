package app.image.scan;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultOptionsFactory extends Lambda implements Function0 {
   // creates the face detector options used by the face check
   @Override
   public Object invoke() {
        // Created once through BitmapHelper.faceOptions and shared by every detector that
        // detectFace builds.
        return new g.o.e.b.b.c(1, 2, 1, 1, false, 0.1F, null, null);
    }

    public DefaultOptionsFactory(){
        super(0);
    }

    public static final DefaultOptionsFactory INSTANCE;
        static {
                INSTANCE = new DefaultOptionsFactory();
        }
}
