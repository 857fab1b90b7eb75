// Stand-in for the Agora capture library's frame preprocessor type (io.agora.capture.framework.modules.processors).
package io.agora.capture.framework.modules.processors;

public interface IPreprocessor {
}
