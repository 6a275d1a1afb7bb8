package fiix.tech.network.adapter

import fiix.tech.network.util.HughException
import fiix.tech.network.util.NetworkError
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers

/**
 * Lets service methods return kotlin.Result<T>: a 2xx answer is a success with its body, an error
 * status a failure with a HughException carrying the resolved NetworkError, and an I/O failure a
 * failure with NO_CONNECTION (a HughException thrown by an interceptor is kept as it is).
 */
class ResultCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != Result::class.java || resultType !is ParameterizedType) return null
        return ResultCallAdapter<Any?>(getParameterUpperBound(0, resultType))
    }

    private class ResultCallAdapter<T>(private val bodyType: Type) : CallAdapter<T, Call<Result<T>>> {
        override fun responseType(): Type = bodyType
        override fun adapt(call: Call<T>): Call<Result<T>> = ResultCall(call)
    }

    private class ResultCall<T>(private val delegate: Call<T>) : Call<Result<T>> {

        override fun enqueue(callback: Callback<Result<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@ResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    callback.onResponse(this@ResultCall, Response.success(Result.failure(toFailure(t))))
                }
            })
        }

        override fun execute(): Response<Result<T>> = try {
            Response.success(toResult(delegate.execute()))
        } catch (e: IOException) {
            Response.success(Result.failure(toFailure(e)))
        }

        @Suppress("UNCHECKED_CAST")
        private fun toResult(response: Response<T>): Result<T> =
            if (response.isSuccessful) {
                Result.success(response.body() as T)
            } else {
                val message = response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: response.message()
                Result.failure(HughException(NetworkError.resolve(response.code()), message))
            }

        private fun toFailure(t: Throwable): Throwable =
            if (t is IOException && t !is HughException) HughException(NetworkError.NO_CONNECTION, t.message) else t

        override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }

    companion object {
        @JvmStatic
        fun create(): ResultCallAdapterFactory = ResultCallAdapterFactory()

        /**
         * [service] (a Retrofit service of [type]) with its suspend calls' answers read as Kotlin
         * reads them: Retrofit's suspend call returns an answer that came before its coroutine
         * suspended (a fast server, a call the client rejects within enqueue) as it is, a boxed
         * kotlin.Result, where Kotlin reads a returned Result unboxed; such an answer goes to the
         * caller's continuation instead (read boxed), as Retrofit hands on a thrown exception.
         */
        @JvmStatic
        fun <S> resuming(service: S, type: Class<S>): S = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            val answer = try {
                method.invoke(service, *args.orEmpty())
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
            if (answer !is Result<*>) return@newProxyInstance answer
            @Suppress("UNCHECKED_CAST")
            val caller = args.last() as Continuation<Any?>
            Dispatchers.Default.dispatch(caller.context, Runnable { caller.intercepted().resume(answer) })
            COROUTINE_SUSPENDED
        })
    }
}
