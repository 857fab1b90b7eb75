package statistic.upload;

import a1.f0;

import com.evnevo.statistic.core.bean.QBResponse;

import d1.b;
import d1.l0.i;
import d1.l0.l;
import d1.l0.p;

/**
 * Platform, token and request time travel as path segments, and the header marks the body as UTF-8
 * JSON.
 */
public interface StatisticApi {
  @i("Content-Type: application/json;charset=UTF-8")
  @l("/e/{p}/{tk}/{time}")
  b<QBResponse> upload(
      @p("p") String platform,
      @p("tk") String token,
      @p("time") long time,
      @d1.l0.a f0 body);
}
