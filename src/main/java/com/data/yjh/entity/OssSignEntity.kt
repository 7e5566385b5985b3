/*
 * Plain holder of six string fields, each starting empty.
 */
package com.data.yjh.entity

class OssSignEntity {
     var accessKeyId: String=""
     var callback: String=""
     var dir: String=""
     var host: String=""
     var policy: String=""
     var signature: String=""
}
