# TDS6000 family scope settings: VerticalScale in V/div for the differential signal (D+ and D- get half; 0 = vertical autoset)
VerticalScale=0.15
SampleRateScope=20e9
HorizontalResolution=50e-12
RecordLength=2000000
Time-BaseScale=10e-6
