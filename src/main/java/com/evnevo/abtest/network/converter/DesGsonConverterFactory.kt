/*
 * Plugs Gson-based body conversion into Retrofit. For each requested type it looks up a
 * TypeAdapter from the shared Gson and wraps it: responses go through
 * DesGsonResponseBodyConverter, request bodies through GsonRequestBodyConverter. Instances come
 * only from create, which supplies a default Gson.
 */
package com.evnevo.abtest.network.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class DesGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    companion object {
        /**
         * The default Gson serializes nulls, so null fields are written into the JSON rather than
         * omitted; passing null explicitly throws.
         */
        @JvmOverloads
        fun create(gson: Gson? = GsonBuilder().serializeNulls().create()): DesGsonConverterFactory {
            if (gson == null) throw NullPointerException("gson == null")
            return DesGsonConverterFactory(gson)
        }
    }

    override fun responseBodyConverter(type: Type?, annotations: Array<out Annotation>?, retrofit: Retrofit?):
            Converter<ResponseBody, *> {
        // The converter is typed as Any because the concrete type is known only at runtime through
        // the adapter.
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return DesGsonResponseBodyConverter<Any>(gson, adapter)
    }

    override fun requestBodyConverter(type: Type?, parameterAnnotations: Array<out Annotation>?, methodAnnotations: Array<out Annotation>?,
                                      retrofit: Retrofit?): Converter<*, RequestBody> {
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter<Any>(gson, adapter)
    }
}
