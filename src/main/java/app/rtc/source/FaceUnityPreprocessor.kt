/*
 * Camera-frame preprocessor whose FURenderer is built once from the given context when the object
 * is created.
 */
package app.rtc.source

import android.content.Context
import com.faceunity.nama.FURenderer
import io.agora.capture.framework.modules.processors.IPreprocessor

/**
 * 摄像头画面的美颜预处理
 */
class FaceUnityPreprocessor(context: Context) : IPreprocessor {
    val renderer: FURenderer = FURenderer.Builder(context).build()
}
