package com.zenmero.api.schedule

data class Leg(
  val duration: Int,
  val hops: List<Hop>,
  val layovers: List<Layover>?,
  val operatingDays: Int?
)
