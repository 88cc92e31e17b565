/*
 * Network settings built through the nested Builder: each setter stores one value and returns the
 * builder for chaining, and build() copies the builder's current values into a new NetConfig. A
 * value never set keeps the Java default, so a timeout reads 0 and a string reads null.
 */
package com.renbeto.core.bz_component.net;

public class NetConfig {

	private String host;
	private int connectTimeout;
	private int readTimeout;
	private int writeTimeout;
	private String cachePath;
	private String headerValue;

	/**
	 * Private, so build() is the only way to get an instance; values are copied, so changing the
	 * builder after build() leaves an existing NetConfig as it was.
	 */
	private NetConfig(Builder builder) {
		this.host = builder.host;
		this.connectTimeout = builder.connectTimeout;
		this.readTimeout = builder.readTimeout;
		this.writeTimeout = builder.writeTimeout;
		this.cachePath = builder.cachePath;
		this.headerValue = builder.headerValue;
	}

	public String getHost() {
		return host;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	public int getWriteTimeout() {
		return writeTimeout;
	}

	public String getCachePath() {
		return cachePath;
	}

	/**
	 * The host under the name the API client uses.
	 */
	public String getBaseUrl() {
		return host;
	}

	public String getHeaderValue() {
		return headerValue;
	}

	public static class Builder {
		private String host;
		private int connectTimeout;
		private int readTimeout;
		private int writeTimeout;
		private String cachePath;//网络缓存路径
		private String headerValue;

		public Builder host(String host) {
			this.host = host;
			return this;
		}

		public Builder connectTimeout(int connectTimeout) {
			this.connectTimeout = connectTimeout;
			return this;
		}

		public Builder readTimeout(int readTimeout) {
			this.readTimeout = readTimeout;
			return this;
		}

		public Builder writeTimeout(int writeTimeout) {
			this.writeTimeout = writeTimeout;
			return this;
		}

		/**
		 * Writes the same field as host(), so whichever is called last wins:
		 * host("a").baseUrl("b") builds a config whose getHost() and getBaseUrl() both return "b".
		 */
		public Builder baseUrl(String baseUrl) {
			this.host = baseUrl;
			return this;
		}

		public Builder headerValue(String headerValue) {
			this.headerValue = headerValue;
			return this;
		}

		public Builder cachePath(String cachePath) {
			this.cachePath = cachePath;
			return this;
		}

		/**
		 * Each call makes a separate NetConfig from the builder's values at that moment.
		 */
		public NetConfig build() {
			return new NetConfig(this);
		}
	}
}
