// Stand-in for the Meizu pay SDK's cycle-pay query result (com.meizu.cycle_pay), which no registry here serves; read from the server's JSON.
package com.meizu.cycle_pay.model;

public class QueryResult {
}
