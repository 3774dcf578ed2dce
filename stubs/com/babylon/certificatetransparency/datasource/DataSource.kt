// Stand-in for babylon's certificatetransparency DataSource (its repository has closed): a coroutine scope that yields values; the served com.appmattus one is no longer a scope.
package com.babylon.certificatetransparency.datasource

import kotlinx.coroutines.CoroutineScope

interface DataSource<Value> : CoroutineScope
